/*
 * Builds a Volley string request whose headers carry a bearer token from the owning
 * OrdersFragment's preferences. The token is read when Volley asks for headers, not when the
 * request is built. The caller supplies the method, URL and both listeners. getParams always
 * returns an empty map.
 */
package app.cart2;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AuthenticatedRequest extends StringRequest {
    public final OrdersFragment fragment;

    @Override // com.android.volley.Request
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap hashMap = new HashMap();
        OrdersFragment ordersFragment = this.fragment;
        // With no preferences loaded, the header map stays empty. The request is still sent, only
        // without an Authorization header, and the toast is the only sign of this.
        if (ordersFragment.preferences != null) {
            StringBuilder builder = new StringBuilder().append("Bearer ");
            hashMap.put("Authorization", builder.append(this.fragment.preferences.getAccessToken()).toString());
        } else {
            Toast.makeText(ordersFragment.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }
        return hashMap;
    }

    @Override // com.android.volley.Request
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            if (entry.getValue() == null) {
                hashMap.put(entry.getKey(), "");
            }
        }
        return hashMap;
    }

    public AuthenticatedRequest(OrdersFragment ordersFragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = ordersFragment;
    }
}
