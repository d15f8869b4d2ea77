/*
 * Builds a Volley string request that posts the pick-and-drop order as form fields, taken from the
 * summary screen and the stored preferences, with a bearer token header. Volley calls getParams
 * and getHeaders when it sends the request, so the summary's fields are read at that moment, not
 * when the request is built.
 */
package app.pickdrop.network;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.pickdrop.PickDropSummary;

import java.util.HashMap;
import java.util.Map;

public class PickDropStoreRequest extends StringRequest {
    /**
     * Source of every form value and of the preferences used for the token. It is read each time
     * Volley asks for params or headers.
     */
    public final PickDropSummary summary;

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<>();
        Log.d("taylors pickDate", summary.pickDate);
        params.put("pick_date", summary.pickDate);
        params.put("pick_time", summary.pickTime);
        params.put("schedule_timestamp", summary.tvTimeDatePickDropSummary.getText().toString());
        params.put("to_location", summary.dropLocation);
        params.put("from_location", summary.pickLocation);
        // weight always goes out as an empty string, because the loop below replaces this null.
        params.put("weight", null);
        params.put("item_name", summary.categoryName);
        params.put("plan", summary.plan);
        params.put("week_end", summary.weekEnd);
        params.put("coupon", summary.couponCode);
        params.put("payment_status", "Success");
        params.put("service_id", summary.serviceId);
        params.put("category_id", summary.categoryId);
        params.put("to_lat_lng", summary.dropLatLng);
        params.put("from_lat_lng", summary.pickLatLng);
        params.put("payment_mode", summary.paymentMode);
        params.put("xid", summary.preferences.getUserId());
        params.put("transaction_id", summary.transactionId);
        params.put("pick_flat", summary.preferences.getPickFlat());
        params.put("drop_flat", summary.preferences.getDropFlat());
        params.put("pick_name", summary.pickName);
        params.put("pick_phone", summary.pickPhone);
        params.put("drop_phone", summary.dropPhone);
        // Joined as latitude,longitude; for example, 12.9 and 77.6 become 12.9,77.6.
        params.put("base_location", summary.preferences.getLatitude() + "," + summary.preferences.getLongitude());
        params.put("base_pincode", summary.preferences.getPincode());
        // Territory ids come straight from shared preferences and fall back to an empty string
        // when the keys were never saved.
        params.put("pick_territory_id", summary.preferences.prefs.getString("pickdropterritory", ""));
        params.put("drop_territory_id", summary.preferences.prefs.getString("pickdropterritorydrop", ""));
        params.put("drop_name", summary.dropName);
        params.put("instruction", summary.instruction);
        params.put("payment_status", "pending");

        // Logged before the loop, so any field that is still null shows as null here.
        Log.d("taylors paypick store", params.toString());
        // replace null values with empty strings
        for (Map.Entry<String, String> entry : params.entrySet()) {

            if ( entry.getValue() == null) {
                params.put(entry.getKey(), "");
            }
        }
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        PickDropSummary summary = this.summary;
        // Without preferences the request is sent with no Authorization header, after a toast.
        if (summary.preferences != null) {
            StringBuilder authToken = new StringBuilder().append("Bearer ");
            // A token xyz gives the header value Bearer xyz.
            headers.put("Authorization", authToken.append(this.summary.preferences.getAccessToken()).toString());
        } else {
            Toast.makeText(summary.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }

        return headers;
    }

    public PickDropStoreRequest(PickDropSummary summary, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.summary = summary;
    }
}
