/*
 * Carries one product through listing, selection and the cart as a serializable bag of public
 * fields; prices, weight and the disabled flag are strings that callers parse. Most setters and
 * getters only copy a field, but setInfo and setItemDisabled each fill a second field, so a later
 * direct write to description or preorder replaces what they set.
 */
package app.model;

import java.util.ArrayList;

/**
 * A grocery product as listed, selected and kept in the cart; also the row of the custom-item
 * table (its columns are bound by app.cart.ItemSelectionDaoImpl).
 */
public class CartItem implements java.io.Serializable {
    public int id;
    public String sku;
    public String name;
    public String customName;
    public String brand;
    public String image;
    public String mrp;
    public String sellingPrice;
    public String displayPrice;
    /**
     * Starts at 0. minQuantity and maxQuantity have no setters, and nothing in this class ties
     * quantity to them.
     */
    public int quantity;
    /**
     * The item stays serializable only while every variant is, which ItemVariant is. The list and
     * selectedVariant are stored by reference, not copied.
     */
    public ArrayList<ItemVariant> variants;
    /**
     * Null until setSelectedVariant is called, so getSelectedVariant can return null.
     */
    public ItemVariant selectedVariant;
    public int categoryId;
    public int serviceId;
    public int subCategoryId;
    public String category;
    public String type;
    public String frequency;
    public String info;
    public String description;
    public String kgs;
    public String unit;
    public String weight;
    public String itemDisabled;
    public String preorder;
    public String cost;
    public int minQuantity;
    public int maxQuantity;

    public void setId(int id) {
        this.id = id;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setVariants(ArrayList<ItemVariant> variants) {
        this.variants = variants;
    }

    public void setSelectedVariant(ItemVariant selectedVariant) {
        this.selectedVariant = selectedVariant;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    /**
     * Call order matters: calling setInfo after a direct description write replaces that
     * description with info.
     */
    public void setInfo(String info) {
        this.info = info;
        // the item lists read the product text as description (CartAdapter's "more" text)
        this.description = info;
    }

    /**
     * Passing null clears both fields.
     */
    public void setItemDisabled(String itemDisabled) {
        this.itemDisabled = itemDisabled;
        // CartAdapter shows a disabled item ("1": not available) through preorder
        this.preorder = itemDisabled;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public int getId() {
        return id;
    }

    public String getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public String getMrp() {
        return mrp;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public ItemVariant getSelectedVariant() {
        return selectedVariant;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getServiceId() {
        return serviceId;
    }

    /**
     * Returns the raw itemDisabled string, not preorder; the two match only until one of them is
     * written directly.
     */
    public String getItemDisabled() {
        return itemDisabled;
    }

}
