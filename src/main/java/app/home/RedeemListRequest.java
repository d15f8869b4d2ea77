package app.home;

import com.bririno.home.RedeemListFagment;

import d.c.c.AuthFailureError;
import d.c.c.Response;

import d.c.c.x.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A JSON request whose headers carry the Authorization value built from fragment.prefs.
 */
public class RedeemListRequest
        extends JsonObjectRequest {
    public final RedeemListFagment fragment;

    public RedeemListRequest(final RedeemListFagment param1, final int method, final String url,
                      final JSONObject jsonRequest, final Response.Listener listener,
                      final Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
        this.fragment = param1;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        Map<String, String> headers = new HashMap<>();
        // A fresh map is built on each call, so fragment.prefs must still be set when the queue
        // sends the request.
        d.c.b.a.a.X(this.fragment.prefs, d.c.b.a.a.B("Bearer "), headers, "Authorization");
        return headers;
    }
}
