/*
 * Handles the empty-cart dialog's confirm button. It dismisses and cancels the dialog, restores
 * cancelability, and then calls onCartUpdated on the listener that was passed to
 * EmptyCartDialog.show.
 */
package app.auth2;

import android.view.View;

import app.address.CartListener;

public class EmptyCartConfirmListener implements View.OnClickListener {
    public final CartListener callback;
    public final EmptyCartDialog dialog;

    public EmptyCartConfirmListener(EmptyCartDialog dialog, CartListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        EmptyCartDialog emptyCartDialog = this.dialog;
        emptyCartDialog.dialog.dismiss();
        emptyCartDialog.dialog.cancel();
        emptyCartDialog.dialog.setCancelable(true);
        this.callback.onCartUpdated();
    }
}
