/*
 * Cart listener that, on a cart update, closes the confirm dialog and reopens HomeActivity through
 * the rate-review fragment's host context. A cleared cart does nothing.
 */
package app.home;

import android.content.Intent;

import com.bririno.home.HomeActivity;

import app.address.CartListener;
import app.auth2.ConfirmDialog;

public class ConfirmCallbackAdapter implements CartListener {
    public final FoodReviewResponseListener confirmFragment;
    public final ConfirmDialog actionCallback;

    @Override
    public void onCartCleared() {
    }

    @Override
    public void onCartUpdated() {
        actionCallback.close();
        // The same host context both builds the intent and starts it; CLEAR_TOP finishes the
        // activities above an existing HomeActivity.
        Intent refresh = new Intent(confirmFragment.rateReviewFragment.hostContext, HomeActivity.class);
        refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        confirmFragment.rateReviewFragment.hostContext.startActivity(refresh);
    }

    public ConfirmCallbackAdapter(FoodReviewResponseListener confirmFragment, ConfirmDialog actionCallback) {
        this.confirmFragment = confirmFragment;
        this.actionCallback = actionCallback;
    }
}
