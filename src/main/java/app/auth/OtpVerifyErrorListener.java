/*
 * Handles a failed OTP verification request by closing the loading indicator and printing the
 * error's stack trace; the user sees no message.
 */
package app.auth;

import com.bririno.auth.OtpScreenActivity;

import app.prefs.LoadingHelper;

public class OtpVerifyErrorListener implements com.android.volley.Response.ErrorListener {
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        LoadingHelper.dismiss();

        error.printStackTrace();

    }

    public OtpVerifyErrorListener(OtpScreenActivity activity) {
    }
}
