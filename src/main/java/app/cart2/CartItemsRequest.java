/*
 * Builds a Volley string request whose header and form fields are read from a
 * FoodStoreMenuFragment. It sends a bearer token plus the restaurant id, pincode, item SKU, veg
 * and non-veg flags, user id and a comma-joined latitude and longitude.
 */
package app.cart2;

import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class CartItemsRequest extends StringRequest {
    /**
     * Its prefs and filter fields are read when Volley asks for headers and params, not at
     * construction, so they reflect their values at send time.
     */
    public final FoodStoreMenuFragment cartSession;

    public final int restId;
    public CartItemsRequest(FoodStoreMenuFragment cartSession,int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener,int restId) {
        super(method, url, responseListener, errorListener);
        this.cartSession = cartSession;
        this.restId=restId;

    }



    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // Without prefs, the request goes out with no Authorization header after the toast.
        if (cartSession.prefs!=null) {
            headers.put("Authorization", "Bearer " + cartSession.prefs.getAccessToken());
        }else {
            Toast.makeText(cartSession.context,"App preference failed to load so, Please remind me to fix....",Toast.LENGTH_LONG).show();
        }
        return headers;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();

        map.put("rest_id", String.valueOf(restId));
        map.put("pincode", cartSession.prefs.getPincode());
        map.put("item_sku", cartSession.itemSku);
        map.put("veg", String.valueOf(cartSession.vegOnly));
        map.put("non_veg", String.valueOf(cartSession.nonVegOnly));
        map.put("pincode", cartSession.prefs.getPincode());
        map.put("xid", cartSession.prefs.getUserId());
        // Joins the coordinates with a comma, so 12.9 and 77.6 become "12.9,77.6".
        map.put("lat_lng", cartSession.prefs.getLatitude() + "," + cartSession.prefs.getLongitude());
        // the server expects empty strings instead of missing values
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() == null) {
                map.put(entry.getKey(), "");
            }
        }
        return map;
    }




}
