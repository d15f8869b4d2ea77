/*
 * Volley string request that sends no form parameters and does not keep the SignUpActivity it is
 * given; the reply goes to the supplied listener.
 */
package app.auth;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.auth.SignUpActivity;

import java.util.HashMap;
import java.util.Map;

public class CityListRequest extends StringRequest {

    public CityListRequest(SignUpActivity activity, int method, String url, Response.Listener<String> responseListener,
                          Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        // An empty map leaves the request with no form body, whatever the method.
        Map<String, String> params = new HashMap<>();
        return params;
    }
}
