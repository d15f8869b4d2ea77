/*
 * Builds the order-placing Volley request from a checkout fragment's fields and the session.
 * getHeaders adds a bearer token, or shows a toast and sends no headers when there is no session.
 * getParams copies the order details, addresses and payment choice into a string map. Null values
 * are sent as empty strings.
 */
package app.cart2;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class FoodPaymentRequest extends StringRequest {
    public final FoodCheckoutFragment form;

    public FoodPaymentRequest(FoodCheckoutFragment form, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.form = form;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        // With no session the map stays empty, so the request goes out without an Authorization
        // header.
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
        // The comparison ignores case, so "No_Plan" also takes the shared cart JSON. Any other
        // plan sends the fragment's own itemsJson.
        if (form.plan.equalsIgnoreCase("no_plan") || form.plan.equalsIgnoreCase("schedule")) {
            params.put("items", CartManager.cartJson.toString());
        } else {
            params.put("items", form.itemsJson);
        }
        // The coordinates are joined with a comma, so 12.9 and 77.6 give "12.9,77.6".
        params.put("base_location", form.session.getCurrentLatitude() + "," + form.session.getCurrentLongitude());
        params.put("base_pincode", form.session.getCurrentPincode());
        params.put("pincode", form.session.getPincode());
        params.put("territory_id", form.session.prefs.getString("territory", ""));
        params.put("transaction_id", form.transactionId);
        params.put("xid", form.session.getUserId());
        params.put("code", form.couponCode);
        params.put("payment_mode",form.paymentMethod);
        params.put("user_instructions", form.instructions);
        params.put("pick_name", form.session.getUserName());
        params.put("pick_phone", form.session.getPhonenumber());
        // Pick and drop both use the signed-in user's name and phone.
        params.put("drop_phone", form.session.getPhonenumber());
        params.put("drop_name", form.session.getUserName());
        params.put("pick_flat",form.session.getPickFlat());
        params.put("drop_flat",form.session.getDropFlat());
        params.put("lat_lng", form.session.getLatitude() + "," + form.session.getLongitude());
        params.put("pick_date", form.pickDate);
        params.put("schedule_time", form.pickTime);
        params.put("to_location",form.binding.txtDeliveryAddress.getText().toString());
        // Same value as lat_lng; it is not derived from the typed delivery address sent as
        // to_location.
        params.put("to_lat_lng", form.session.getLatitude() + "," + form.session.getLongitude());
        params.put("plan", form.plan);
        params.put("client_id", form.restaurantId);
        params.put("week_end", form.weekEnd);
        // A true onlinePayment sends "paid"; anything else sends "pending".
        if (form.onlinePayment){
            params.put("payment_status","paid");
        }else{
            params.put("payment_status","pending");

        }


        // send missing values as empty strings
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // put on a key already in the map only replaces the value, so the HashMap does not
            // treat it as a structural change during this loop.
            if (entry.getValue() == null) {
                params.put(entry.getKey(), "");
            }
        }

        return params;
    }


}
