/*
 * Volley JSON request for the referral list that adds a bearer-token Authorization header read
 * from the fragment's preferences.
 */
package app.referral;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReferralsAuthorizedRequest extends JsonObjectRequest {

    public final YourReferralFragment fragment;

    public ReferralsAuthorizedRequest(YourReferralFragment fragment, int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * Volley calls this at send time, so the token is read then, not at construction; the returned
     * map holds only the Authorization header.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        final HashMap<String, String> headers = new HashMap();
        headers.put("Authorization", new StringBuilder().append("Bearer ").append(fragment.prefs.getAccessToken()).toString());

        return headers;
    }

}
