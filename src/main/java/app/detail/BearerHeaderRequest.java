/*
 * Sends a JSON request through Volley and attaches the session's access token as a Bearer
 * Authorization header. The fragment reference is kept only so that the token can be read from its
 * sessionStore when Volley asks for headers.
 */
package app.detail;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** JSON request of the live-track screen with the user's Bearer token. */
public class BearerHeaderRequest extends JsonObjectRequest {
    public final LiveTrackFragment fragment;

    public BearerHeaderRequest(LiveTrackFragment fragment, int method, String url, JSONObject body,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        // The token is read each time headers are built, not at construction, so a token stored
        // after the request was created is still used. The returned map holds only this one
        // header.
        headers.put("Authorization", new StringBuilder("Bearer ").append(fragment.sessionStore.getAccessToken()).toString());
        return headers;
    }
}
