/*
 * Volley error listener for sign-up that dismisses the loading helper and prints the error to
 * standard output; it does not use the activity argument.
 */
package app.auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.auth.SignUpActivity;

import app.prefs.LoadingHelper;

public class SignUpErrorLogger implements Response.ErrorListener {

    public SignUpErrorLogger(SignUpActivity signUpActivity) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.dismiss();
        System.out.println("aaaaaaaaaa  error  "+error);
    }
}
