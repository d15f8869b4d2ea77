/*
 * Volley error listener for sign-in that only dismisses the loading helper; it ignores both the
 * error and the activity argument.
 */
package app.auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.auth.SignInActivity;

import app.prefs.LoadingHelper;

public class SignInErrorListener implements Response.ErrorListener{

    public SignInErrorListener(SignInActivity signInActivity) {

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        LoadingHelper.dismiss();

    }
}
