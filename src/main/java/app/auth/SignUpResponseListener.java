/*
 * Handles the sign-up reply delivered to the sign-up click listener. A status_code of "200" builds
 * a non-cancellable dialog that shows the Terms value from the reply, warns that the terms must be
 * accepted, and then shows the dialog. Any other code shows a retry toast. The loading indicator
 * is dismissed after the reply is handled or a JSONException is caught.
 */
package app.auth;

import android.util.Log;
import android.widget.Toast;


import com.bririno.auth.SignUpActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.LoadingHelper;

public final class SignUpResponseListener implements com.android.volley.Response.Listener {
    public final SignUpActivity.SignUpClickListener clickListener;

    @Override
    public final void onResponse(Object it) {
        SignUpActivity.SignUpClickListener clickListener = this.clickListener;
        String response = (String) it;
        // The call throws before any parsing if the listener was built with null.
        Objects.requireNonNull(clickListener);
        Log.d("Response", response);

        try {
            JSONObject chatObj = new JSONObject(response);
            // The value is unused, but a reply without message throws JSONException here and skips
            // the dialog.
            chatObj.getString("message");

            // optString returns an empty string when status_code is absent, so a missing code
            // takes the else branch instead of throwing.
            if (chatObj.optString("status_code").equals("200")) {
                // A 200 reply must contain a Terms object with a value string; otherwise the catch
                // runs and no dialog appears.
                JSONObject resultObj = chatObj.getJSONObject("Terms");
                String terms_msg = resultObj.getString("value");
                SignUpActivity signUpActivity = clickListener.activity;
                // The builder is stored on the activity, and the dialog is later shown from that
                // same instance.
                signUpActivity.alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(signUpActivity);
                androidx.appcompat.app.AlertDialog.Builder alert = clickListener.activity.alertBuilder;
                alert.setCancelable(false);
                alert.setMessage(terms_msg);
                String btnMsg = "Ok";

                DismissDialogListener termsListener = new DismissDialogListener(clickListener);
                alert.setPositiveButton(btnMsg, termsListener);
                es.dmoral.toasty.Toasty.warning(clickListener.activity, "It is mendatory to Accept Terms & Condition", Toast.LENGTH_LONG, true).show();

                LoadingHelper.dismiss();
                clickListener.activity.alertBuilder.show();
                Log.d("response from api", "onResponse: " + response);

            } else {
                Toast.makeText(clickListener.activity.context, "Try Again Some Error Occured", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            LoadingHelper.dismiss();
            e.printStackTrace();
        }
        LoadingHelper.dismiss();
    }

    public SignUpResponseListener(SignUpActivity.SignUpClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
