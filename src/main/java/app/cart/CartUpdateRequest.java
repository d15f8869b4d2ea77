/*
 * Sends a Volley string request that carries a SKU and the stored user id as form fields, and
 * authenticates with a bearer token read from AppPrefs whenever headers are built.
 */
package app.cart;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.prefs.AppPrefs;

import java.util.HashMap;
import java.util.Map;

public class CartUpdateRequest extends StringRequest {
    public final AppPrefs prefs;
    public final String sku;

    public CartUpdateRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, AppPrefs prefs, String sku) {
        super(method, url, listener, errorListener);
        this.prefs = prefs;
        this.sku = sku;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        // The token is fetched from prefs on every call rather than kept in the request.
        headers.put("Authorization", "Bearer " + prefs.getAccessToken());
        Log.d("TAG", "getHeaders");
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> MyData = new HashMap<String, String>();

        Log.d("jdoe updatecart", sku);
        // Volley reads these fields only for methods that carry a body, such as POST or PUT; a GET
        // sends none of them.
        MyData.put("data_sku", sku);
        MyData.put("xid",prefs.getUserId());

        return MyData;
    }
}
