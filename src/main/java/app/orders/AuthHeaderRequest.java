/*
 * Volley string request that sends a bearer token: each time Volley asks for headers, it builds a
 * fresh map holding only an Authorization header made of "Bearer " plus the session's current
 * access token.
 */
package app.orders;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class AuthHeaderRequest extends StringRequest {
    public final ServicesAdapter adapter;

    public AuthHeaderRequest(ServicesAdapter servicesAdapter, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        adapter = servicesAdapter;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<String, String>();
        System.out.println("Working Auth");
        final StringBuilder builder = new StringBuilder().append("Bearer ");
        // The token is read when headers are requested, not at construction, so a token changed in
        // the session after the request was built is still used.
        headers.put("Authorization", builder.append(adapter.session.getAccessToken()).toString());
        return headers;
    }
}
