/*
 * A Volley JSON object request that sends a bearer Authorization header built from the access
 * token in the owning AllCategoryFragment's preferences.
 */
package app.home;

import com.bririno.home.AllCategoryFragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AllCategoryRequest
        extends JsonObjectRequest {
    /**
     * The token is read through this fragment on each getHeaders call, not when the request is
     * built.
     */
    public final AllCategoryFragment fragment;

    public AllCategoryRequest(final AllCategoryFragment param1, final int method, final String url, final JSONObject jsonRequest, final Response.Listener listener, final Response.ErrorListener errorListener) {
        // Null goes to super as the body, so no JSON body is sent whatever jsonRequest holds.
        super(method, url, null, listener, errorListener);
        this.fragment = param1;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", new StringBuilder().append("Bearer ").append(this.fragment.preferences.getAccessToken()).toString());
        return headers;
    }
}
