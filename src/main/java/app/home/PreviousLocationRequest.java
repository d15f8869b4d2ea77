/*
 * Volley JSON-object request for the previous-locations screen. It adds a bearer Authorization
 * header taken from the fragment's prefs each time Volley builds the headers.
 */
package app.home;

import com.bririno.home.PreviousLocationFragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PreviousLocationRequest extends JsonObjectRequest {
    public final PreviousLocationFragment fragment;

    public PreviousLocationRequest(PreviousLocationFragment previousLocationFragment, int method, String url, JSONObject jsonParams, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, null, responseListener, errorListener);
        this.fragment = previousLocationFragment;
    }

    /**
     * Passing some request headers
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<String, String>();
        // The token is read when Volley asks for headers, so a token updated after construction is
        // still used. The fragment's prefs must be non-null by then.
        headers.put("Authorization", "Bearer " + fragment.prefs.getAccessToken());

        return headers;
    }
}
