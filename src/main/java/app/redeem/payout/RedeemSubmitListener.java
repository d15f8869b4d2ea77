/*
 * Handles the string body of a redeem submission. It hides the loader, logs the body and parses it
 * as JSON. A status_code of "200" opens a ConfirmDialog whose callback, a ThankYouDialogCallback,
 * receives this listener and the dialog. Any other status shows the server's message as a Toasty
 * warning, and a parse failure shows the fixed apology toast.
 */
package app.redeem.payout;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.bririno.home.theflow.RedeemFragment;

import app.auth2.ConfirmDialog;
import app.prefs.LoadingHelper;

import org.json.JSONException;
import org.json.JSONObject;
import es.dmoral.toasty.Toasty;

public class RedeemSubmitListener implements Response.Listener {

    public final RedeemFragment fragment;

    public RedeemSubmitListener(RedeemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String Response = (String) response;
        LoadingHelper.hide();
        Log.d("Response",Response);
        try {
            JSONObject jsonObject = new JSONObject(Response);
            // getString throws when message is missing, so even a 200 reply without a message
            // field ends in the catch.
            String message = jsonObject.getString("message");
            // The status is compared as text, and optString turns a numeric 200 into "200", so
            // both a numeric and a string status match.
            String statusCode = jsonObject.optString("status_code");

            if (statusCode.equals("200")) {
                ConfirmDialog dialog = new ConfirmDialog(fragment.context, 7);
                dialog.showConfirm("Thank You For Choosing ChotaBeta", jsonObject.optString("message"), "", new ThankYouDialogCallback(RedeemSubmitListener.this, dialog));
            } else {
                Toasty.warning(fragment.context, message, Toast.LENGTH_LONG).show();
            }
        }   catch (JSONException e) {
            e.printStackTrace();
            LoadingHelper.hide();
            Toast.makeText(fragment.context, "Sorry!! You can Not Move Forward. Please Try Again Later", Toast.LENGTH_SHORT).show();
        }
    }
}
