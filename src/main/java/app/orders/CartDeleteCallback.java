/*
 * Handles the answer to the delete confirmation that CartItemClickListener opens when a minus
 * click would bring a row to quantity 0, working through that listener's adapter, item and holder.
 * onCartUpdated zeroes the item, reports it to the OrderController, removes it from the store and
 * drops the row. onCartCleared puts the row back at quantity 1 and rebinds all rows.
 */
package app.orders;

import app.address.CartListener;
import app.cart.CartManager;
import app.cart.RemoveCustomItemTask;
import app.model.CartItem;

public class CartDeleteCallback implements CartListener {

    public final CartItemClickListener listener;

    public CartDeleteCallback(CartItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCartUpdated() {
        listener.item.quantity = 0;
        listener.holder.quantityText.setText("0");
        CartItem newDetails = listener.item;
        app.cart.CartItem addItem = new app.cart.CartItem(listener.item.selectedVariant.id, listener.item.name, listener.item.sku,
                listener.item.quantity, listener.item.serviceId,
                listener.item.categoryId, Double.parseDouble(listener.item.sellingPrice));
        // Any failure is printed and swallowed, leaving the row in place. One such failure is a
        // holder with no adapter position, -1, which get rejects.
        try {
            int position = listener.holder.getAdapterPosition();
            listener.adapter.items.get(position).details = newDetails;
            listener.adapter.cartListener.addItem(newDetails);
            // General items are removed through CartManager, others through RemoveCustomItemTask;
            // CartManager.loading is set first in both cases.
            if (listener.item.type.equalsIgnoreCase("general")) {
                CartManager.loading = true;
                CartManager.removeItem(listener.adapter.context, addItem);
            } else {
                CartManager.loading = true;
                new RemoveCustomItemTask(listener.adapter.context, listener.item).execute();
            }
            listener.adapter.items.remove(position);
            listener.adapter.notifyItemRemoved(position);
            listener.adapter.cartListener.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCartCleared() {
        listener.adapter.currentQuantity = 0;

        listener.holder.quantityText.setText("1");
        listener.item.quantity = 1;
        listener.adapter.notifyDataSetChanged();
    }
}
