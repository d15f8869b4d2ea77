/*
 * Volley string request that sends a bearer Authorization header built from the access token in
 * the adapter's preferences, passing the response and any error to the listeners it is given.
 */
package app.home.services;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AuthenticatedRequest extends StringRequest {

    public final ServiceAdapter adapter;

    public AuthenticatedRequest(ServiceAdapter adapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        HashMap<String, String> params = new HashMap<>();

        System.out.println("Working Auth");

        // The token is read here, when Volley asks for the headers, and not when the request
        // object is built.
        params.put("Authorization", "Bearer " + adapter.preferences.getAccessToken());

        return params;

    }
}
