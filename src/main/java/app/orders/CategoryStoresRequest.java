/*
 * Volley string request whose only header is a Bearer Authorization built from the
 * CategoryAdapter's session token.
 */
package app.orders;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CategoryStoresRequest extends StringRequest {


    public final CategoryAdapter owner;

    public CategoryStoresRequest(CategoryAdapter owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner=owner;
    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Built on each call, so the token is read when Volley asks for headers, not when the
        // request is created.
        HashMap<String, String> headers = new HashMap<>();
        System.out.println("Working Auth");
        headers.put("Authorization", "Bearer " + owner.session.getAccessToken());
        return headers;
    }
}
