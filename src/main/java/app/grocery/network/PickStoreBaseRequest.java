/*
 * A Volley StringRequest for PickStoreCheckoutFragment that sends a Bearer Authorization header
 * built from the fragment's sessionManager access token, with an empty form body.
 */
package app.grocery.network;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.groceries.PickStoreCheckoutFragment;


import java.util.HashMap;
import java.util.Map;

public class PickStoreBaseRequest extends StringRequest {

    public final PickStoreCheckoutFragment fragment;

    public PickStoreBaseRequest(PickStoreCheckoutFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // If sessionManager is null, a toast is shown and the request still goes out with no
        // Authorization header.
        Map<String, String> headers = new HashMap<>();
        if (fragment.sessionManager != null) {
            headers.put("Authorization", new StringBuilder().append("Bearer ").append(fragment.sessionManager.getAccessToken()).toString());
        } else {
            Toast.makeText(fragment.appContext, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
            return headers;
        }
        return headers;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // The map starts empty, so the loop has nothing to replace and Volley sends no form
        // parameters.
        Map<String, String> Params = new HashMap<>();

        for (Map.Entry<String,String> entry : Params.entrySet()) {
            if (entry.getValue() == null) {
                Params.put(entry.getKey(), "");
            }
        }

        return Params;
    }
}
