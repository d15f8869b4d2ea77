/*
 * Volley JSON request for the redeem-status screen that adds a bearer-token Authorization header
 * taken from the host fragment's preferences.
 */
package app.referral;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AuthorizedReferralRequest extends JsonObjectRequest
{
    public final RedeemStatusFragment host;

    public AuthorizedReferralRequest(RedeemStatusFragment host, int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
        this.host = host;
    }

    /**
     * Volley calls this at send time, so the token is read then rather than when the request is
     * built; a null token becomes the literal text "Bearer null".
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        final HashMap<String, String> headers = new HashMap();
        headers.put("Authorization", new StringBuilder().append("Bearer ").append(host.prefs.getAccessToken()).toString());

        return headers;
    }

}
