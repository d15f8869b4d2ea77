/*
 * Sends a Volley string request whose only header is an Authorization bearer token, read from the
 * adapter's prefs when Volley asks for headers, while method, URL and listeners go straight to
 * StringRequest.
 */
package app.orders;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AuthenticatedRequest extends StringRequest {

    public final SubServicesAdapter adapter;


    public AuthenticatedRequest(SubServicesAdapter adapter, int method, String url,
                                Response.Listener listener, Response.ErrorListener errorListener) {
        super(method,url,listener, errorListener);
        this.adapter = adapter;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String,String> headers = new HashMap<>();
        System.out.println("Working Auth");
        String value = "Bearer ";
        // The token is fetched each time headers are built, not at construction, so a token saved
        // to prefs after the request was created is still sent.
        headers.put("Authorization", new StringBuilder().append(value).append(adapter.prefs.getAccessToken()).toString());
        return headers;
    }
}
