package app.auth;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.auth.SignUpActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Like CityListRequest: no form fields are sent, and each getParams call returns a fresh empty map.
 */
public class SignUpRetryRequest extends StringRequest {

    public SignUpRetryRequest(SignUpActivity activity, int method, String url, Response.Listener<String> responseListener,
                              Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        return params;
    }
}
