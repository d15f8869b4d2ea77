/*
 * A Volley JSON request that authenticates with the access token held in the fragment's prefs,
 * sent as a Bearer Authorization header.
 */
package app.home;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bririno.home.HomeFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AuthenticatedHomeRequest extends JsonObjectRequest {

    public final HomeFragment fragment;

    public AuthenticatedHomeRequest(HomeFragment fragment, int method, String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        StringBuilder builder = new StringBuilder().append("Bearer ");
        headers.put("Authorization", builder.append(fragment.prefs.getAccessToken()).toString());
        return headers;
    }
}
