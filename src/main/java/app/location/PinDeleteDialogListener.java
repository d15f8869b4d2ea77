/*
 * Confirm-dialog callback for the pin screen: onCartUpdated only closes the dialog, while
 * onCartCleared closes it and then calls submitAddress on the activity.
 */
package app.location;

import com.bririno.home.location.PinLocationActivity;

import app.address.CartListener;
import app.auth2.ConfirmDialog;

public class PinDeleteDialogListener implements CartListener {
    public final PinLocationActivity activity;
    public final ConfirmDialog dialog;

    public PinDeleteDialogListener(PinLocationActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCartUpdated() {
        dialog.close();
    }

    @Override
    public void onCartCleared() {
        dialog.close();
        // The dialog is closed before submitAddress starts.
        activity.submitAddress();
    }
}
