/*
 * A Volley JSON object request that sends no body. Each time Volley asks for headers, it adds a
 * bearer Authorization header built from the fragment's session access token.
 */
package app.redeem.payout;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bririno.home.theflow.RedeemFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RedeemJsonRequest extends JsonObjectRequest {
    public final RedeemFragment fragment;

    public RedeemJsonRequest(RedeemFragment fragment, int method, String url, JSONObject jsonRequest, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, null, responseListener, errorListener);
        this.fragment = fragment;
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        StringBuilder headerValue = new StringBuilder().append("Bearer ");
        // The header value is "Bearer " followed by the token, so the token abc gives "Bearer
        // abc".
        params.put("Authorization", headerValue.append(fragment.sessionManager.getAccessToken()).toString());
        return params;
    }
}
