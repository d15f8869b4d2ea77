/*
 * Builds a Volley string request that adds a bearer token from the dashboard fragment's
 * preferences each time Volley asks for headers. The caller supplies the method, URL and
 * listeners, and the reply goes straight to those listeners. getParams returns an empty map, so no
 * form fields are sent.
 */
package app.cart2;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AuthHeaderRequest extends StringRequest {
    public final FoodDashboardFragment fragment;

    public AuthHeaderRequest(FoodDashboardFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * appPrefs is read when Volley builds the headers, not when the request is created, so the
     * token is the one current at send time. When appPrefs is null the map stays empty, the
     * request goes out with no Authorization header, and a long toast is shown on the fragment's
     * context.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        if (fragment.appPrefs != null) {
            params.put("Authorization", "Bearer " + fragment.appPrefs.getAccessToken());
        } else {
            Toast.makeText(fragment.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }

        return params;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        java.util.Map<String, String> params = new java.util.HashMap<String, String>();
        for (java.util.Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                params.put(entry.getKey(), "");
            }
        }

        return params;
    }
}
