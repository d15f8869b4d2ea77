/*
 * Handles the reply to a rating or review submission. On status_code 200 it shows a confirm dialog
 * whose action goes to HomeRedirectListener. A body that is not valid JSON, or that lacks
 * status_code, shows the exception dialog.
 */
package app.home;

import app.auth2.ConfirmDialog;
import app.auth2.ExceptionDialog;

import com.bririno.home.RateReviewFragment;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RateReviewResponseListener implements Response.Listener<String> {
    public final RateReviewFragment fragment;

    public RateReviewResponseListener(RateReviewFragment rateReviewFragment) {
        this.fragment = rateReviewFragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            // Any other status ends silently, with no message to the user.
            if (jObj.getInt("status_code") == 200) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(this.fragment.hostContext, 7);
                // The listener receives both this callback and the dialog instance it belongs to.
                confirmDialog.showConfirm("Shop More With Us", "We Will Always Provide You the Best Service.", "Thank You For Choosing Us!", new HomeRedirectListener(this, confirmDialog));
            }
        } catch (JSONException e) {
            new ExceptionDialog(this.fragment.hostContext, 2).show(2);
        }
    }
}
