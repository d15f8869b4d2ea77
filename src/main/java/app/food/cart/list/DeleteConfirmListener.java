/*
 * Gets the answer from the delete confirm dialog that CartQuantityListener opens for one cart row.
 * onCartUpdated removes the item from the cart with quantity 0 and informs the summary listener;
 * onCartCleared sets the row back to quantity 1.
 */
package app.food.cart.list;

import app.address.CartListener;
import app.cart.data.CartClearer;
import app.food.model.FoodBestSellers;
import app.food.model.ParcelableItemSpec;

public class DeleteConfirmListener implements CartListener {

    public final CartQuantityListener listener;

    public DeleteConfirmListener(CartQuantityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCartUpdated() {

        FoodBestSellers item = listener.item;
        // qty is zeroed before the try, so the item stays at 0 even if the removal throws.
        item.qty = 0;

        ParcelableItemSpec itemSpec = new ParcelableItemSpec(listener.item.id, listener.item.sku, 0, listener.item.clientId, String.valueOf(listener.item.sellingPrice), 0, listener.item.itemStatus);

        try {

            CartClearer.removeItem(listener.adapter.context, itemSpec);
            // addItem receives the item with its quantity already at 0.
            listener.adapter.summaryListener.addItem(listener.item);
            int count = CartClearer.cartCount;

            listener.adapter.summaryListener.clear();

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    @Override
    public void onCartCleared() {

        listener.holder.minusButton.setClickable(true);
        listener.adapter.quantity = 0;
        // The decrement that opened the dialog changed only adapter.quantity; here the item and
        // its text are set to 1 and the list rebinds, so the row shows 1.
        listener.holder.quantityText.setText("1");
        listener.item.qty = 1;
        listener.adapter.notifyDataSetChanged();

    }

}
