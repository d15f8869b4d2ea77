/*
 * Volley JSON request whose Authorization header carries a bearer token from the home fragment's
 * preferences. The caller's response and error listeners handle the result.
 */
package app.home;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bririno.home.NewHomeFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NewHomeCallBackRequest extends JsonObjectRequest {
    public final NewHomeFragment fragment;

    public NewHomeCallBackRequest(NewHomeFragment NewHomeFragment, int method, String url, JSONObject jsonRequest, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, (JSONObject) null, responseListener, errorListener);
        fragment = NewHomeFragment;

    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap();
        // The header is built on every lookup from the current stored token, so a token saved
        // after construction is still sent. A null token turns into the text "Bearer null".
        headers.put("Authorization", new StringBuilder().append("Bearer ").append(fragment.preferences.getAccessToken()).toString());

        return headers;
    }
}
