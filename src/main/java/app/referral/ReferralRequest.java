/*
 * Volley JSON request for the referral screen that sends a bearer Authorization header built from
 * the fragment's stored access token.
 */
package app.referral;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;


import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReferralRequest extends JsonObjectRequest {
    public final ReferralFragment fragment;
    public ReferralRequest(ReferralFragment fragment, int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        // The token is read when Volley calls this, so the fragment's prefs must already be set,
        // as onCreateView does before enqueueing.
        HashMap<String, String> headers = new HashMap<>();

        StringBuilder bearerBuilder = new StringBuilder().append("Bearer ");
        headers.put("Authorization", bearerBuilder.append(fragment.prefs.getAccessToken()).toString());
        return headers;
    }
}
