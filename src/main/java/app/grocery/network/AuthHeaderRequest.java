/*
 * Volley string request that sends a bearer token, read from the fragment's preferences, as the
 * Authorization header. The method, URL and listeners pass straight to StringRequest.
 */
package app.grocery.network;

import android.util.Log;

import com.bririno.home.groceries.GroceryItemFragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AuthHeaderRequest extends StringRequest {
    public AuthHeaderRequest(GroceryItemFragment fragment, int i, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(i, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    public final GroceryItemFragment fragment;

    /**
     * Volley calls this when it builds the request, so the token is the one stored at send time. A
     * null token yields "Bearer null".
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", new StringBuilder("Bearer ").append(fragment.appPrefs.getAccessToken()).toString());

        Log.d("TAG", "getHeaders");
        return params;
    }
}
