/*
 * Raises a cart line's quantity by one when its plus control is tapped, using CartAdapter's public
 * fields as working state. The new count is checked against a cap. If it passes, it is shown in
 * the row and stored on the item; if not, it is rolled back with a toast. The result is then
 * written to the cart through CartManager and passed to the adapter's cartListener. Two CartItem
 * types meet here: the row's app.model.CartItem and the app.cart.CartItem built for updateItem.
 */
package app.orders;

import es.dmoral.toasty.Toasty;
import android.view.View;
import android.widget.Toast;

import app.cart.CartManager;
import app.model.CartItem;
import app.prefs.AppPrefs;

public final class QuantityClickListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final CartItem item;
    public final int position;
    public final CartAdapter.CartItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        CartAdapter adapter = this.adapter;
        CartItem item = this.item;
        int position = this.position;
        CartAdapter.CartItemViewHolder holder = this.holder;
        adapter.currentQuantity = item.quantity;
        adapter.currentQuantity += 1;

        // Frequency "C" items use the combo cap and every other one uses getQty(). Over the cap the
        // count is rolled back and the message shown, so quantity 5 with cap 5 stays 5.
        if (!item.frequency.equalsIgnoreCase("C")) {
            if (adapter.currentQuantity <= AppPrefs.getQty()) {
                // pendingUpdates counts accepted taps only; rejected taps leave it unchanged.
                adapter.pendingUpdates = adapter.pendingUpdates + 1;
                adapter.notifyItemChanged(position, holder.quantityText);
                holder.quantityText.setText(new StringBuilder().append("").append(adapter.currentQuantity).toString());

                item.quantity = adapter.currentQuantity;
            } else {
                adapter.currentQuantity = adapter.currentQuantity - 1;
                Toasty.info(adapter.context, adapter.sessionStore.getQtyRestrictionMsg(), Toast.LENGTH_LONG).show();
            }
        } else {
            if (adapter.currentQuantity <= AppPrefs.getComboQtyRestrictionCount()) {
                adapter.pendingUpdates = adapter.pendingUpdates + 1;
                adapter.notifyItemChanged(position, holder.quantityText);
                holder.quantityText.setText(new StringBuilder().append("").append(adapter.currentQuantity).toString());

                item.quantity = (adapter.currentQuantity);
            } else {
                adapter.currentQuantity = adapter.currentQuantity - 1;
                Toasty.info(adapter.context, adapter.sessionStore.getQtyRestrictionMsgCombo(), Toast.LENGTH_LONG).show();
            }
        }

        // After a rejected tap, currentQuantity is back to the old value, so the cart is rewritten
        // with the same count. sellingPrice must parse as a double or the tap throws
        // NumberFormatException.
        app.cart.CartItem cartItem = new app.cart.CartItem(item.selectedVariant.id,
                item.name,
                item.sku,
                adapter.currentQuantity,
                item.serviceId,
                item.categoryId,
                Double.parseDouble(item.sellingPrice));

        // Only the "general" type goes through updateItem, and every other type is saved as a
        // custom item. loading is set true before either call.
        if (item.type.equalsIgnoreCase("general")) {
            CartManager.loading = true;
            CartManager.updateItem(adapter.context, cartItem);
        } else {
            CartManager.loading = true;
            item.quantity = (adapter.currentQuantity);
            CartManager.saveCustomItem(adapter.context, item);
        }


        // Any failure here, such as a position no longer in adapter.items after the list shrank,
        // is printed and ignored, so the cart save above still stands.
        try {
            adapter.items.get(position).details = item;
            adapter.cartListener.addItem(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public QuantityClickListener(CartAdapter cartAdapter,
                                 CartItem cartItem,
                                 int position,
                                 CartAdapter.CartItemViewHolder cartHolder) {

        this.adapter = cartAdapter;
        this.item = cartItem;
        this.position = position;
        this.holder = cartHolder;
    }
}
