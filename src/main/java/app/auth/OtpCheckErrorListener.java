/*
 * Handles a failed OTP check request by closing the shared loading indicator and showing a long
 * error toast about the server, whatever the error was.
 */
package app.auth;

import android.widget.Toast;

import com.bririno.auth.OtpScreenActivity;

import app.prefs.LoadingHelper;

public class OtpCheckErrorListener implements com.android.volley.Response.ErrorListener {
    public final OtpScreenActivity activity;


    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        LoadingHelper.dismiss();
        es.dmoral.toasty.Toasty.error(activity, "Please Try After Some Time Server Issue", Toast.LENGTH_LONG, true).show();

    }

    public OtpCheckErrorListener(OtpScreenActivity activity) {
        this.activity = activity;
    }
}
