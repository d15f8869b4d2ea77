/*
 * Volley string request for sign-in that sends the activity's mobile number as the only form
 * parameter, "mobile". The number is read each time getParams runs, not when the request is built.
 * So the activity's mobileNumber must already hold the wanted value by the time the request body
 * is built.
 */
package app.auth;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.auth.SignInActivity;

import java.util.HashMap;
import java.util.Map;

public class SignInRequest extends StringRequest {

    public final SignInActivity activity;

    public SignInRequest(SignInActivity activity, int method, String url, Response.Listener<String> responseListener,
                         Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;

    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", activity.mobileNumber);
        return params;
    }
}
