package app.home;

import com.bririno.home.AllCategoryFragment;

import d.c.c.AuthFailureError;
import d.c.c.Response;

import d.c.c.x.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A JSON request whose headers carry the Authorization value built from fragment.preferences.
 */
public class AllCategoryRequest
        extends JsonObjectRequest {
    public final AllCategoryFragment fragment;

    public AllCategoryRequest(final AllCategoryFragment param1, final int method, final String url, final JSONObject jsonRequest, final Response.Listener listener, final Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
        this.fragment = param1;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map is built per call, so fragment.preferences must be set when the request is
        // sent.
        Map<String, String> headers = new HashMap<>();
        d.c.b.a.a.X(this.fragment.preferences, d.c.b.a.a.B("Bearer "), headers, "Authorization");
        return headers;
    }
}
