/*
 * Volley string request for FoodSubscriptionFragment that posts a single "sku" form field.
 * getHeaders adds a bearer token from the owner's session, read when Volley asks for headers.
 */
package app.cart2;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SkuRequest extends StringRequest {

    private final String sku;
    private final FoodSubscriptionFragment owner;

    public SkuRequest(FoodSubscriptionFragment owner, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String sku) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
        this.sku = sku;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        // With no session the request is still sent, without an Authorization header, and only a
        // toast shows the problem.
        if (owner.session != null) {
            String jwtToken = "Bearer " + owner.session.getAccessToken();
            headers.put("Authorization", jwtToken);

        } else {
            Toast.makeText(owner.context,
                    "App preference failed to load so, Please remind me to fix....",
                    Toast.LENGTH_LONG).show();
        }
        return headers;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<>();
        // A null sku is put in the map and then sent as an empty string by the loop below.
        params.put("sku", sku);

        for (Map.Entry<String, String> entry : params.entrySet()) {
        	// null values are sent as empty strings
            if (entry.getValue() == null) {
            	params.put(entry.getKey(), "");
            }
        }
        
        return params;
    }

}
