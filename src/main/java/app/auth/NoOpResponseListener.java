/*
 * Volley success listener that discards the response body; the activity passed to the constructor
 * is not kept.
 */
package app.auth;

import com.android.volley.Response;
import com.bririno.auth.SignUpActivity;

public class NoOpResponseListener implements Response.Listener<String>{

    public NoOpResponseListener(SignUpActivity signUpActivity) {

    }

    @Override
    public void onResponse(String response) {

    }
}
