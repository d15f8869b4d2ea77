/*
 * Sends a driver booking to the server as a Volley string request whose headers and form fields
 * are read from the summary fragment only when Volley asks for them, not when the request is
 * built. getHeaders adds a bearer token from the fragment's preferences, and getParams flattens
 * the fragment's booking fields, stored user details and two territory ids into one string map.
 * Because values are read late, the fragment's fields must already hold their final values when
 * the queued request runs. The reply goes to the listeners passed to the constructor.
 */
package app.home;

import android.widget.Toast;

import com.bririno.home.DriveMeSummaryFragmnet;

import com.android.volley.toolbox.StringRequest;

import app.prefs.AppPrefs;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;

/**
 * Keeps only a reference to the fragment, so every header and parameter reflects the fragment's
 * state at send time.
 */
public class DriveMePaymentRequest extends StringRequest {
    public final DriveMeSummaryFragmnet summaryFragment;

    public DriveMePaymentRequest(DriveMeSummaryFragmnet fragment, int method, String url,
                                 Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        summaryFragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // With no preferences the header map stays empty, so the request goes out without an
        // Authorization header.
        if (summaryFragment.prefs != null) {
            String token = summaryFragment.prefs.getAccessToken();
            headers.put("Authorization", "Bearer " + token);
        } else {
            Toast.makeText(summaryFragment.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }
        return headers;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("vehicle", summaryFragment.selectedVehicleType);
        // The fragment's rate is sent under the hours key as text, for example a rate of 4 becomes
        // "4".
        params.put("hours", String.valueOf(summaryFragment.rate));
        params.put("coupon", summaryFragment.couponCode);
        params.put("category_id", summaryFragment.categoryId);
        params.put("service_id", summaryFragment.serviceId);
        params.put("pick_date", summaryFragment.pickDate);
        params.put("pick_time", summaryFragment.pickTime);
        params.put("tasks", summaryFragment.pendingNote);
        params.put("xid", summaryFragment.prefs.getUserId());
        params.put("pick_flat", summaryFragment.prefs.getPickFlat());
        params.put("drop_flat", summaryFragment.prefs.getDropFlat());
        // Latitude and longitude are joined with a comma, for example 12.97 and 77.59 give
        // "12.97,77.59".
        params.put("base_location", summaryFragment.prefs.getCurrentLatitude() + "," + summaryFragment.prefs.getCurrentLongitude());
        params.put("base_pincode", summaryFragment.prefs.getCurrentPincode());
        // The schedule is taken from the text shown in the summary's time and date view, so it
        // matches what the user sees.
        params.put("schedule_timestamp", summaryFragment.tvTimeDateDMSummary.getText().toString());
        // Gear type 1 maps to Automatic, and any other value, including 0, maps to Manual.
        if (summaryFragment.gearType == 1) {
            params.put("car_type", "Automatic");
        } else {
            params.put("car_type", "Manual");
        }
        // Trip type is reduced to a flag: 1 stays "1", and anything else is sent as "0".
        if (summaryFragment.tripType == 1) {
            params.put("trip_type", "1");
        } else {
            params.put("trip_type", "0");
        }
        params.put("payment_mode", summaryFragment.paymentMethod);
        if (summaryFragment.isOnlinePayment) {
            params.put("payment_status", "pending");
        } else {
            params.put("payment_status", "pending");
        }
        params.put("pick_name", summaryFragment.prefs.getUserName());
        params.put("pick_phone", summaryFragment.prefs.getPhonenumber());
        params.put("drop_phone", summaryFragment.prefs.getPhonenumber());
        params.put("drop_name", summaryFragment.prefs.getUserName());
        params.put("car_model", summaryFragment.categoryName);
        params.put("from_location", summaryFragment.pickLocation);
        params.put("to_location", summaryFragment.dropLocation);
        params.put("from_lat_lng", summaryFragment.pickLatLng);
        params.put("to_lat_lng", summaryFragment.dropLatLng);
        params.put("tat_time", "1");
        params.put("service_id", summaryFragment.serviceId);
        // The territory ids come from static preference keys, one for pickup and one for drop.
        params.put("pick_territory_id", AppPrefs.getString("drivemeterritory"));
        params.put("drop_territory_id",AppPrefs.getString("drivemeterritorydrop"));
        params.put("transaction_id", summaryFragment.txnId);

        // replace missing values with empty strings
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Putting onto an existing key only replaces its value and does not change the map's
            // structure, so this is allowed while iterating. A null from any getter therefore
            // reaches the server as an empty string.
            if (entry.getValue() == null) {
                params.put(entry.getKey(), "");
            }
        }
        return params;
    }
}
