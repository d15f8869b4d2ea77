/*
 * Dialog callback that removes a cart row by position, looking the item up in the adapter's list
 * only when the answer arrives. onCartUpdated sends a quantity-0 spec to CartClearer and informs
 * the summary listener; onCartCleared rebinds the list without changing the item.
 */
package app.food.cart.list;

import app.address.CartListener;
import app.cart.data.CartClearer;
import app.food.model.FoodBestSellers;
import app.food.model.ParcelableItemSpec;

public class RemoveItemCallback implements CartListener {

    public final int position;
    public final CartAdapter adapter;

    public RemoveItemCallback(CartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCartUpdated() {

        // The outer try covers the lookup, which throws if position is past the list's end by
        // then; the inner one covers the cart update and the listener calls.
        try {

            FoodBestSellers item = adapter.items.get(position);
            // Only the spec carries quantity 0; the list entry keeps its old qty.
            ParcelableItemSpec itemSpec = new ParcelableItemSpec(item.id, item.sku, 0, item.clientId, String.valueOf(item.sellingPrice), 0, item.itemStatus);
            try {

                CartClearer.removeItem(adapter.context, itemSpec);
                adapter.summaryListener.addItem(item);
                int count = CartClearer.cartCount;

                adapter.summaryListener.clear();

            } catch (Exception e) {

                e.printStackTrace();

            }

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("exception" + e);
        }

    }

    @Override
    public void onCartCleared() {
        // Resets the shared scratch quantity and rebinds every row.
        adapter.quantity = 0;
        FoodBestSellers item = adapter.items.get(position);
        item.qty = item.qty;
        adapter.notifyDataSetChanged();
    }

}
