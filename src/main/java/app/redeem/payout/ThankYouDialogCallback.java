/*
 * Callback for the redeem thank-you ConfirmDialog, reached through the CartListener interface.
 * onCartUpdated closes the dialog and starts HomeActivity with CLEAR_TOP through the submitting
 * fragment's context. onCartCleared only closes the dialog.
 */
package app.redeem.payout;

import android.content.Intent;

import com.bririno.home.HomeActivity;

import app.address.CartListener;
import app.auth2.ConfirmDialog;

public class ThankYouDialogCallback implements CartListener {
    public final RedeemSubmitListener parent;
    public final ConfirmDialog dialog;

    public ThankYouDialogCallback(RedeemSubmitListener redeemSubmitListener, ConfirmDialog confirmDialog) {
        this.parent = redeemSubmitListener;
        this.dialog = confirmDialog;

    }

    @Override
    public void onCartUpdated() {
        dialog.close();
        Intent intent = new Intent(parent.fragment.context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parent.fragment.context.startActivity(intent);


    }

    @Override
    public void onCartCleared() {
        dialog.close();
    }
}
