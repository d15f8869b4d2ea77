/*
 * Volley string request for the click-to-call bridge. The two numbers go as the form parameters
 * from and to, and the session's Bearer token is the only header. Both are built only when Volley
 * sends the request. The caller supplies the method, the url and both listeners.
 */
package app.detail;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/** Asks the click-to-call bridge at url to connect the user (from) with the partner (to). */
public class ClickToCallRequest extends StringRequest {
    public final LiveTrackFragment fragment;
    public final String to;
    public final String from;

    public ClickToCallRequest(LiveTrackFragment fragment, int method, String url, Response.Listener<String> listener,
                              Response.ErrorListener errorListener, String to, String from) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.to = to;
        this.from = from;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // Null numbers become empty strings because Volley's form encoding does not accept null
        // values. Volley sends form parameters only for methods with a body, such as POST.
        params.put("from", from == null ? "" : from);
        params.put("to", to == null ? "" : to);
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", new StringBuilder("Bearer ").append(fragment.sessionStore.getAccessToken()).toString());
        return headers;
    }
}
