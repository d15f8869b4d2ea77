/*
 * A Volley string request that carries the user's access token. LogoutDialog queues it, and when
 * Volley asks for headers it reads the token from the owner's AppPrefs and sends it as a Bearer
 * Authorization value. The owner is kept for its prefs and context, which getHeaders reads on each
 * call.
 */
package app.auth2;

import java.util.HashMap;
import java.util.Map;

public class AuthenticatedRequest extends com.android.volley.toolbox.StringRequest {
    public final LogoutDialog owner;

    public AuthenticatedRequest(LogoutDialog owner, int method, String url, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // Null values are sent as empty strings
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                params.put(entry.getKey(), "");
            }
        }
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // With no prefs, the error dialog is shown and an empty map is returned, so the request
        // still goes out, only without Authorization.
        if (this.owner.userPrefs != null) {
            StringBuilder builder = new StringBuilder().append("Bearer ");
            headers.put("Authorization", builder.append(this.owner.userPrefs.getAccessToken()).toString());
        } else {
            new ExceptionDialog(this.owner.context, 1).show(1);
        }
        return headers;
    }
}
