package app.auth;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import com.bririno.auth.SignUpActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.LoadingHelper;

/**
 * Handles the sign-up reply. On status_code "200" it builds and shows a dialog with the server's
 * terms text.
 */
public final class SignUpResponseListener implements d.c.c.q_2.b {
    public final SignUpActivity.SignUpClickListener clickListener;

    @Override
    public final void onResponse(Object it) {
        SignUpActivity.SignUpClickListener clickListener = this.clickListener;
        String response = (String) it;
        Objects.requireNonNull(clickListener);
        Log.d("Response", response);

        try {
            JSONObject chatObj = new JSONObject(response);
            // A reply without "message" throws here and goes to the catch before any dialog is
            // built.
            chatObj.getString("message");

            // optString gives "" when status_code is missing, so a missing code shows the error
            // toast instead of throwing.
            if (chatObj.optString("status_code").equals("200")) {
                JSONObject resultObj = chatObj.getJSONObject("Terms");
                String terms_msg = resultObj.getString("value");
                SignUpActivity signUpActivity = clickListener.activity;
                signUpActivity.alertBuilder = new g.b.k.i_2.a(signUpActivity);
                g.b.k.i_2.a alert = clickListener.activity.alertBuilder;
                AlertController.b params = alert.a;
                params.m = false;
                params.f = terms_msg;
                String btnMsg = "Ok";

                TermsDialogListener termsListener = new TermsDialogListener(clickListener);
                alert.a.g = btnMsg;
                alert.a.h = termsListener;
                q.a.a.e_2.i(clickListener.activity, "It is mendatory to Accept Terms & Condition", 1, true).show();

                LoadingHelper.dismiss();
                clickListener.activity.alertBuilder.e();
                Log.d("response from api", "onResponse: " + response);

            } else {
                Toast.makeText(clickListener.activity.context, "Try Again Some Error Occured", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            LoadingHelper.dismiss();
            e.printStackTrace();
        }
        // The loading indicator is dismissed on every path, even after the catch has already
        // dismissed it.
        LoadingHelper.dismiss();
    }

    public SignUpResponseListener(SignUpActivity.SignUpClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
