/*
 * Handles a failed sign-up request only by closing the loading indicator; the activity argument is
 * not kept and no message is shown.
 */
package app.auth;

import com.bririno.auth.SignUpActivity;

import app.prefs.LoadingHelper;

public class SignUpErrorListener implements com.android.volley.Response.ErrorListener {
    public SignUpErrorListener(SignUpActivity activity) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        LoadingHelper.dismiss();
    }

}
