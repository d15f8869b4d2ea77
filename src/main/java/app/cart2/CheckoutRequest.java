/*
 * Builds the checkout POST for FoodCheckoutFragment with Volley. The request holds only the
 * fragment and reads its session, plan, coupon, restaurant and schedule fields when Volley asks
 * for headers and params, so it sends the values as they are at send time, not at construction.
 * Headers carry a bearer token, and the form body carries the cart, location and scheduling
 * fields.
 */
package app.cart2;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CheckoutRequest extends StringRequest {

    private final FoodCheckoutFragment owner;

    public CheckoutRequest(FoodCheckoutFragment owner, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        // With no session the request still goes out, but without an Authorization header; only a
        // toast tells the user.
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
        params.put("xid", owner.session.getUserId());

        // The plan decides the items payload: "no_plan" or "schedule" (any case) send the whole
        // shared cart JSON, and any other plan sends the fragment's itemsJson string.
        if (owner.plan.equalsIgnoreCase("no_plan") || (owner.plan.equalsIgnoreCase("schedule"))) {
            params.put("items", CartManager.cartJson.toString());
        } else {
            params.put("items", owner.itemsJson);
        }

        params.put("code", owner.couponCode);
        // to_lat_lng and lat_lng are built the same way, for example "12.97,77.59", from the
        // session's stored coordinates.
        params.put("to_lat_lng", owner.session.getLatitude() + ","
                + owner.session.getLongitude());
        params.put("plan", owner.plan);
        params.put("client_id", owner.restaurantId);
        params.put("week_end", owner.weekEnd);
        params.put("pick_date", owner.pickDate);
        params.put("schedule_time", owner.pickTime);
        params.put("pincode", owner.session.getPincode());
        params.put("lat_lng", owner.session.getLatitude() + ","
                + owner.session.getLongitude());
        String territory = String.valueOf(owner.session.prefs.getString("territory", ""));
        params.put("territory_id", territory);
        // This prints the map before null values are replaced, so nulls show here as null.
        System.out.println("params>>>" + params);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // null values are sent as empty strings
            if (entry.getValue() == null) {
                params.put(entry.getKey(), "");
            }
        }
        return params;
    }

}
