/*
 * Volley string request for the checkout screen that adds a bearer token from the fragment's
 * session when Volley builds the headers. getParams returns an empty map, so no form fields are
 * sent.
 */
package app.cart2;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PlainAuthRequest extends StringRequest {
    public final FoodCheckoutFragment form;

    public PlainAuthRequest(FoodCheckoutFragment form, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.form = form;
    }

    /**
     * The session is read at send time. When it is null, the request goes out without an
     * Authorization header and a long toast is shown on the fragment's context.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        if (form.session != null) {
            params.put("Authorization", "Bearer " + form.session.getAccessToken());
        } else {
            Toast.makeText(form.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }
        return params;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                params.put(entry.getKey(), "");
            }
        }

        return params;
    }


}
