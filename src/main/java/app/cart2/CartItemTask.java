/*
 * Carries one product's fields and, when run, converts them into a FoodBestSellers that it adds to
 * the static list CartManager.cartItems. The constructor only stores values, so the list changes
 * only when run executes. Every run adds another object, so two runs of one instance create two
 * entries. Any item added before a later CartManager.reloadCart or syncCartToServer is lost,
 * because those calls swap cartItems for a new list.
 */
package app.cart2;

import app.food.model.FoodBestSellers;

public class CartItemTask implements Runnable {

    public final int itemId;
    public final String sku;
    public final String name;
    public final String image;
    public final String unit;
    public final int mrp;
    public final int price;
    public final int qty;
    public final int id;
    public final int brandId;
    public final int minOrder;
    public final String variant;
    public final String category;
    public final int maxOrder;
    public final int step;
    public final int stock;
    public final int frequency;
    public final String subCategory;
    public final String promo;
    public final String writeup;
    public final int manage;
    public final String outlets;
    public final int index;
    public final int rank;
    public CartItemTask(
            int itemId, String sku, String name, String image, String unit, int mrp, int price, int qty, int itemCode,
            int brandId, int minOrder, String variant, String category, int maxOrder, int step, int stock, int frequency,
            String subCategory, String promo, String writeup, int manage, String outlets, int index, int rank) {
        this.itemId = itemId;
        this.sku = sku;
        this.name = name;
        this.image = image;
        this.unit = unit;
        this.mrp = mrp;
        this.price = price;
        this.qty = qty;
        // itemCode is kept in the field id and reaches FoodBestSellers as its ninth argument.
        this.id = itemCode;
        this.brandId = brandId;
        this.minOrder = minOrder;
        this.variant = variant;
        this.category = category;
        this.maxOrder = maxOrder;
        this.step = step;
        this.stock = stock;
        this.frequency = frequency;
        this.subCategory = subCategory;
        this.promo = promo;
        this.writeup = writeup;
        this.manage = manage;
        this.outlets = outlets;
        this.index = index;
        this.rank = rank;

    }

    @Override
    public void run() {
        // Arguments follow the FoodBestSellers constructor order, with empty strings in the slots
        // this task has no data for.
        FoodBestSellers bestSeller = new FoodBestSellers(
                itemId,
                sku,
                name,
                image,
                unit,
                mrp,
                price,
                qty,
                id,
                brandId,
                minOrder,
                variant,
                category,
                maxOrder,
                step,
                stock,
                frequency,
                subCategory,
                promo,
                writeup,
                "",
                manage,
                outlets,
                "",
                "",
                index,
                rank,
                "");


        // Adds to the tail of the list, so cartItems reflects the order in which the tasks
        // executed.
        CartManager.cartItems.add(bestSeller);
    }
}
