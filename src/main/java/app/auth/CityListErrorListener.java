/*
 * Volley error handler that hides the LoadingHelper indicator and prints the error; the
 * SignUpActivity passed in is not stored.
 */
package app.auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.auth.SignUpActivity;

import app.prefs.LoadingHelper;

public class CityListErrorListener implements Response.ErrorListener{

    public CityListErrorListener(SignUpActivity signUpActivity) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.dismiss();
        System.out.println("aaaaaaaaaa  error  "+error);

    }
}
