/*
 * Second sign-in error listener that, like SignInErrorListener, only dismisses the loading helper
 * and ignores the error and the activity.
 */
package app.auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.auth.SignInActivity;

import app.prefs.LoadingHelper;

public class SignInFallbackErrorListener implements Response.ErrorListener{

    public SignInFallbackErrorListener(SignInActivity signInActivity) {

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        LoadingHelper.dismiss();
    }
}
