/*
 * Volley string request that sends the current cart to the server. The caller supplies the method,
 * URL and listeners. Volley calls getHeaders and getParams when it builds the request. The body
 * carries the product sku, the cart as JSON from CartSyncManager and the user id from the
 * fragment's preferences.
 */
package app.productdetails.cart;

import android.util.Log;

import app.cart.CartSyncManager;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.groceries.Products.ProductDetailsFragment;

import java.util.HashMap;
import java.util.Map;

public class CartItemsRequest extends StringRequest
{
    public final String sku;
    public final ProductDetailsFragment fragment;

    public CartItemsRequest(ProductDetailsFragment fragment, int requestMethod, String getAllOffers, Response.Listener onArrivalListener,
                            Response.ErrorListener onErrorListener, String sku)
    {
        super(requestMethod, getAllOffers, onArrivalListener, onErrorListener);
        this.fragment = fragment;
        this.sku = sku;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The access token is read when Volley builds the headers, not when the request object is
        // created.
        headers.put("Authorization", "Bearer " + fragment.prefsHelper.getAccessToken());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params  = new HashMap<>();
        params.put("sku", sku);
        Log.d("tobys product", CartSyncManager.getCartJson());
        // The cart JSON is read when the body is built, so it reflects the cart at that moment.
        params.put("items", CartSyncManager.getCartJson());
        params.put("xid", fragment.prefsHelper.getUserId());
        return params;
    }
}
