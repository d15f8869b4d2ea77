/*
 * Volley JSON request whose only customisation is its headers. Each time Volley asks for headers,
 * it builds a fresh map with a single Authorization entry holding a bearer token from the
 * fragment's loading helper.
 */
package app.home;

import com.bririno.home.OffersFragment;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.android.volley.AuthFailureError;

public class AuthorizedRequest extends JsonObjectRequest {
    public final OffersFragment fragment;

    public AuthorizedRequest(OffersFragment offersFragment, int i, String str, JSONObject jSONObject, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(i, str, null, responseListener, errorListener);
        fragment = offersFragment;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The new map holds only Authorization and replaces any default headers. The token is read
        // each time headers are requested, not when the request is built.
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("Bearer ");
        sb.append(fragment.loadingHelper.getAccessToken());
        hashMap.put("Authorization", sb.toString());
        return hashMap;
    }
}
