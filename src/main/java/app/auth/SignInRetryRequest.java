/*
 * Builds the same single "mobile" form parameter as SignInRequest, read from the activity on each
 * getParams call rather than when the request is built. Separate instances differ only in their
 * method, url and listeners.
 */
package app.auth;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.auth.SignInActivity;

import java.util.HashMap;
import java.util.Map;

public class SignInRetryRequest extends StringRequest {

    public final SignInActivity activity;

    public SignInRetryRequest(SignInActivity activity, int method, String url, Response.Listener<String> responseListener,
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
