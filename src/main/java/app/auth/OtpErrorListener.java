/*
 * Handles a failed OTP send request by closing the loading indicator; the error is ignored and the
 * activity argument is not kept.
 */
package app.auth;

import com.bririno.auth.OtpScreenActivity;

import app.prefs.LoadingHelper;

public class OtpErrorListener implements com.android.volley.Response.ErrorListener {
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        LoadingHelper.dismiss();
    }

    public OtpErrorListener(OtpScreenActivity activity) {
    }
}
