/*
 * Handles the minus button of one cart row, holding the adapter, the item, the bind-time position
 * and the holder. An accepted click lowers the quantity by one and saves it. A click that would
 * reach 0 instead opens a confirmation, whose callback finishes the removal. Every accepted click
 * ends by writing the item back into its list entry and passing it to the OrderController.
 */
package app.orders;

import android.os.SystemClock;
import android.view.View;

import app.auth2.ConfirmDialog;
import app.cart.CartManager;
import app.model.CartItem;

public class CartItemClickListener implements View.OnClickListener {

    public final CartAdapter adapter;

    public final CartItem item;
    public final int position;
    public final CartAdapter.CartItemViewHolder holder;

    public CartItemClickListener(CartAdapter adapter, CartItem item, int position, CartAdapter.CartItemViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        long currentClickTime = SystemClock.elapsedRealtime();

        // Clicks within 1500 ms of the last accepted one are dropped. The time lives on the
        // adapter, so this covers minus clicks on every row.
        if (currentClickTime - adapter.lastClickTime < 1500) {
            return;
        }
        adapter.lastClickTime = SystemClock.elapsedRealtime();

        adapter.pendingUpdates--;

        adapter.currentQuantity = item.quantity;
        // Requests a partial rebind of the row, with the stepper layout as payload, before the
        // quantity changes.
        adapter.notifyItemChanged(position, holder.addedItemsLayout);
        // Quantity 3 becomes 2, which is shown and saved. Quantity 1 would become 0, so the dialog
        // opens and the item keeps 1 until the callback runs. Quantity 0 changes nothing.
        if (adapter.currentQuantity > 0) {
            adapter.currentQuantity -= 1;
            if (adapter.currentQuantity == 0) {
                new ConfirmDialog(adapter.context, 1).showConfirm("Are you Sure?",
                        "You want Delete This Item From Cart.",
                        "", new CartDeleteCallback(this));
            } else {
                holder.quantityText.setText(new StringBuilder().append("").append(adapter.currentQuantity).toString());
                item.quantity = adapter.currentQuantity;
                app.cart.CartItem addItem = new app.cart.CartItem(item.selectedVariant.id, item.name, item.sku,
                        adapter.currentQuantity, item.serviceId,
                        item.categoryId, Double.parseDouble(item.sellingPrice));

                // General items go to CartManager.updateItem as a store item; others save the
                // CartItem itself through saveCustomItem.
                if (item.type.equalsIgnoreCase("general")) {
                    CartManager.loading = true;
                    CartManager.updateItem(adapter.context, addItem);
                } else {
                    CartManager.loading = true;
                    item.quantity = adapter.currentQuantity;
                    CartItem newDetails = item;
                    CartManager.saveCustomItem(adapter.context, newDetails);
                }
            }

        }
        // This runs even when the quantity did not change. An index error from a stale position is
        // printed and ignored.
        try {
            CartItem newDetails = item;
            adapter.items.get(position).details = newDetails;
            adapter.cartListener.addItem(newDetails);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
