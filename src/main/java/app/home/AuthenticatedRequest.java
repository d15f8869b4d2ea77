/*
 * String request that adds a Bearer token from the fragment's preferences as its Authorization
 * header and sends no form parameters.
 */
package app.home;

import android.widget.Toast;

import com.bririno.home.DriveMeSummaryFragmnet;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AuthenticatedRequest extends StringRequest {
    public final DriveMeSummaryFragmnet fragment;

    public AuthenticatedRequest(DriveMeSummaryFragmnet fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    /**
     * The "Bearer <token>" value is built on each call. When prefs is null, a long toast is shown
     * and an empty map is returned, so the request goes out without an Authorization header.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        if (fragment.prefs != null) {
            params.put("Authorization", new StringBuilder().append("Bearer ").append(fragment.prefs.getAccessToken()).toString());
        } else {
            Toast.makeText(fragment.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }
        return params;
    }

    /**
     * The map starts empty, so the loop visits no entries and the request carries no body
     * parameters.
     */
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null)
                params.put(entry.getKey(), "");
        }
        return params;
    }
}
