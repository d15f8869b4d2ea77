/*
 * A Volley JSON object request for RedeemListFagment that sends a bearer Authorization header
 * taken from the access token in the fragment's prefs.
 */
package app.home;

import com.bririno.home.RedeemListFagment;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RedeemListRequest
        extends JsonObjectRequest {
    public final RedeemListFagment fragment;

    public RedeemListRequest(final RedeemListFagment param1, final int method, final String url,
                      final JSONObject jsonRequest, final Response.Listener listener,
                      final Response.ErrorListener errorListener) {
        // The body passed to super is null, so jsonRequest is never sent.
        super(method, url, null, listener, errorListener);
        this.fragment = param1;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        Map<String, String> headers = new HashMap<>();
        // The token is read when headers are requested, so a token stored after construction is
        // still used.
        headers.put("Authorization", new StringBuilder().append("Bearer ").append(this.fragment.prefs.getAccessToken()).toString());
        return headers;
    }
}
