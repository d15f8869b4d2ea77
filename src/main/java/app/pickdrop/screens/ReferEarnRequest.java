/*
 * JSON request for refer-and-earn data that adds a bearer Authorization header from the fragment's
 * sessionManager; the fragment is kept so the token is read when the request is sent.
 */
package app.pickdrop.screens;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bririno.pickdrop.fragments.ReferEarnFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReferEarnRequest extends JsonObjectRequest {

    public final ReferEarnFragment fragment;

    // The request body is always sent empty; jsonRequest is ignored.
    public ReferEarnRequest(ReferEarnFragment fragment, int method, String url, JSONObject jsonRequest,
                            Response.Listener responseListener,
                            Response.ErrorListener errorListener) {
        super(method, url, null, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The returned map is the whole custom header set, so only Authorization is added, read
        // fresh each time Volley asks for headers.
        Map<String, String> headers = new HashMap<>();
        // Takes the access token from sessionManager without a null check.
        headers.put("Authorization", "Bearer " + fragment.sessionManager.getAccessToken());
        return headers;
    }
}
