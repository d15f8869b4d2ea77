/*
 * Confirm-dialog callback that behaves like the pin delete listener: onCartUpdated just closes the
 * dialog, and onCartCleared closes it and then calls submitAddress on the activity.
 */
package app.location;

import com.bririno.home.location.PinLocationActivity;

import app.address.CartListener;
import app.auth2.ConfirmDialog;

public class PinExitDialogListener implements CartListener {
    public final PinLocationActivity activity;
    public final ConfirmDialog dialog;

    public PinExitDialogListener(PinLocationActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // app.address.CartListener
    public void onCartUpdated() {
        dialog.close();
    }

    @Override // app.address.CartListener
    public void onCartCleared() {
        dialog.close();
        activity.submitAddress();
    }
}
