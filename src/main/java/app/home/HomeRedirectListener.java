/*
 * A cart callback whose update event closes the confirm dialog and starts the home activity with
 * FLAG_ACTIVITY_CLEAR_TOP. Any existing home instance is brought forward and the activities above
 * it are finished. A cart clear does nothing.
 */
package app.home;

import android.content.Intent;

import com.bririno.home.HomeActivity;

import app.address.CartListener;
import app.auth2.ConfirmDialog;

public class HomeRedirectListener implements CartListener {
    public final RateReviewResponseListener owner;
    public final ConfirmDialog callback;

    public HomeRedirectListener(RateReviewResponseListener owner, ConfirmDialog callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCartUpdated() {
        callback.close();
        Intent intent = new Intent(owner.fragment.hostContext, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.fragment.hostContext.startActivity(intent);
    }

    @Override
    public void onCartCleared() {

    }
}
