/*
 * Handles a tap on a cart row's minus button by lowering its quantity by one. While the result
 * stays above zero, the new quantity goes into the item, the row's text and CartClearer, then the
 * list rebinds and the summary listener is cleared. At zero, a confirm dialog opens with a
 * DeleteConfirmListener, which either removes the item or restores the row.
 */
package app.food.cart.list;

import android.os.SystemClock;
import android.view.View;

import app.auth2.ConfirmDialog;
import app.cart.data.CartClearer;
import app.food.model.FoodBestSellers;
import app.food.model.ParcelableItemSpec;

public class CartQuantityListener implements View.OnClickListener {

    public final CartAdapter adapter;
    public final FoodBestSellers item;
    public final CartAdapter.ItemViewHolder holder;
    public final int position;

    public CartQuantityListener(CartAdapter adapter, FoodBestSellers item, CartAdapter.ItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {


        FoodBestSellers item;
        // The decrement works on adapter.quantity, so item.qty is unchanged when the result hits
        // zero: qty 3 gives 2 and goes on, qty 1 gives 0 and asks first.
        adapter.quantity = this.item.qty;
        adapter.quantity--;

        if (adapter.quantity <= 0) {

            final long SPLASH_TIME_OUT = 600;
            long now = SystemClock.uptimeMillis();
            // Only the removal path is debounced. Taps at 1000 and 1400 ms give 400, at most 600,
            // so the second is ignored; the time is stored even then, so steady tapping keeps
            // being dropped.
            final long elapsedTime = now - adapter.lastClickTime;
            adapter.lastClickTime = now;

            if (elapsedTime <= SPLASH_TIME_OUT) {
                return;
            }

            // ask before removing the item from the cart
            new ConfirmDialog(adapter.context, 1).showConfirm("Are you Sure?", "You want Delete This Item From Cart.", "", new DeleteConfirmListener(this));
            // Returning skips the list refresh below and leaves the rest to the dialog's
            // callbacks.
            return;

        } else {

            holder.minusButton.setClickable(true);
            holder.quantityText.setText("" + adapter.quantity);

            item = this.item;
            item.qty = adapter.quantity;
            // The spec carries the new quantity and the selling price as a string.
            ParcelableItemSpec itemSpec = new ParcelableItemSpec(item.id, this.item.sku, this.item.qty, this.item.clientId, String.valueOf(this.item.sellingPrice), 0, this.item.itemStatus);

            item = this.item;
            item.qty = adapter.quantity;

            int count = CartClearer.cartCount;
            CartClearer.updateItem(adapter.context, itemSpec);

        }

        try {

            // Runs only after the quantity is lowered, so the row at position takes adapter.quantity
            // and the whole list rebinds.
            item = adapter.items.get(position);
            item.qty = adapter.quantity;
            adapter.notifyDataSetChanged();
            adapter.summaryListener.clear();

        } catch (Exception e) {

            e.printStackTrace();

        }


    }
}
