/*
 * Volley JSON request that authenticates with the access token kept in a NotificationsFragment's
 * prefs; the caller supplies the method, url and both listeners.
 */
package app;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bririno.NotificationsFragment;


import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ClearNotificationsRequest extends JsonObjectRequest {

    public final NotificationsFragment fragment;


    public ClearNotificationsRequest(NotificationsFragment fragment, int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map on each call holds only the Authorization header, "Bearer " plus the token
        // read from the fragment's prefs when Volley sends the request.
        Map<String, String> headers = new HashMap<>();
        StringBuilder builder = new StringBuilder().append("Bearer ");
        headers.put("Authorization", builder.append(fragment.prefs.getAccessToken()).toString());
        return headers;

    }

}
