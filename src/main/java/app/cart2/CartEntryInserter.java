/*
 * Runnable that saves one cart row to local storage through CartClearer. The ParcelableItemSpec is
 * built from the item id, name and quantity, plus the restaurant held in CartManager.restaurantId
 * at the moment run executes, not when the runnable was created.
 */
package app.cart2;

import android.content.Context;

import app.cart.data.CartClearer;
import app.food.model.ParcelableItemSpec;

public class CartEntryInserter implements Runnable {
    public final int itemId;
    public final String itemName;
    public final int quantity;
    public final Context context;

    public CartEntryInserter(int itemId, String itemName, int quantity, Context context) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.quantity = quantity;
        this.context = context;
    }

    @Override
    public void run() {
        ParcelableItemSpec itemSpec = new ParcelableItemSpec(itemId, itemName, quantity, CartManager.restaurantId,"0",0,0);

        CartClearer.save(context, itemSpec);

    }
}
