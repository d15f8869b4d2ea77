/*
 * JSON object request for notifications that adds a bearer token from the fragment's preferences.
 * The superclass is always given null as its body.
 */
package app;

import com.bririno.NotificationsFragment;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NotificationsRequest extends JsonObjectRequest {

    public final NotificationsFragment fragment;

    public NotificationsRequest(NotificationsFragment fragment, int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // There is no null check on prefs here, so fragment.prefs must be set before Volley asks
        // for headers.
        headers.put("Authorization", "Bearer " + fragment.prefs.getAccessToken());
        return headers;
    }
}
