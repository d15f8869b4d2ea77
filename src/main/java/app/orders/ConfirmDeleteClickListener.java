/*
 * Asks for confirmation before removing a custom item from the list shown by CartItemAdapter. On
 * confirmation it starts a RemoveCustomItemTask for the item, removes the item from productList,
 * resets the total label and saves the remaining list as JSON in the session.
 */
package app.orders;

import android.view.View;

import app.address.CartListener;
import app.auth2.ConfirmDialog;
import app.cart.CartManager;
import app.cart.RemoveCustomItemTask;
import app.util.AppUtils;

public class ConfirmDeleteClickListener implements View.OnClickListener {
    public final CartItemAdapter adapter;
    public final int position;

    public ConfirmDeleteClickListener(CartItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final ConfirmDialog dialog = new ConfirmDialog(adapter.context, 1);
        dialog.showConfirm("Delete Added Product?", "Are your Sure You Want to Delete this Item.", "", new CartListener() {

            @Override
            public void onCartCleared() {

            }

            @Override
            public void onCartUpdated() {
                CartManager.loading=true;
                // The item is read before productList.remove, so the task gets the deleted entry
                // rather than the one that shifts into its index.
                new RemoveCustomItemTask(adapter.context,adapter.productList.get(position)).execute(new Void[0]);
                adapter.productList.remove(position);
                adapter.notifyDataSetChanged();
                adapter.tvCartTotal.setText("Add more items +");
                adapter.tvCartTotal.setTag("-1");
                adapter.session.setCustomArray(AppUtils.toJson(adapter.productList));
                dialog.close();
            }
        });
    }
}
