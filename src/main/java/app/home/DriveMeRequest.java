/*
 * Volley string request that books a drive-me trip. Its headers carry a bearer token from the
 * summary fragment's prefs, and its form body is built from that fragment's fields plus two
 * territory ids kept in AppPrefs. Volley asks for both maps only when it sends the request, so the
 * values sent reflect the fragment's state at send time, not at construction.
 */
package app.home;

import android.widget.Toast;

import app.prefs.AppPrefs;

import com.bririno.home.DriveMeSummaryFragmnet;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class DriveMeRequest extends StringRequest {
    /**
     * Every header and parameter value is read from this fragment each time getHeaders or
     * getParams is called.
     */
    public final DriveMeSummaryFragmnet driveMeFragment;


    public DriveMeRequest(DriveMeSummaryFragmnet driveMeSummaryFragmnet,  int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.driveMeFragment = driveMeSummaryFragmnet;
    }

    /**
     * Passing some request headers
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<String, String>();
        // Without prefs no token can be read, so a Toast is shown and an empty map is returned.
        // The request still goes out, just with no Authorization header.
        if (driveMeFragment.prefs != null) {
            headers.put("Authorization", "Bearer " + driveMeFragment.prefs.getAccessToken());
        } else {
            Toast.makeText(driveMeFragment.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        params.put("from_location", driveMeFragment.pickLatLng);
        params.put("to_location", driveMeFragment.dropLatLng);
        params.put("category_id", driveMeFragment.categoryId);
        params.put("service_id", driveMeFragment.serviceId);
        params.put("hours", String.valueOf(driveMeFragment.rate));
        // Reduces the selected vehicle type to a 0/1 flag: "2" or "1" gives "1", while "0" or a
        // negative number gives "0". A null or non-numeric string makes parseInt throw
        // NumberFormatException.
        if (Integer.parseInt(driveMeFragment.selectedVehicleType) >= 1) {
            params.put("vehicle", String.valueOf(1));
        } else {
            params.put("vehicle", String.valueOf(0));
        }
        params.put("trip_type", String.valueOf(driveMeFragment.tripType));
        params.put("coupon", driveMeFragment.couponCode);
        params.put("pick_territory_id", AppPrefs.getString("drivemeterritory"));
        params.put("drop_territory_id", AppPrefs.getString("drivemeterritorydrop"));

        // Replace missing values with empty strings
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A put on a key that already exists does not change the HashMap's structure, so this
            // put inside the loop does not break the iteration. For example, a null couponCode is
            // sent as coupon="".
            if (entry.getValue() == null) {
                params.put(entry.getKey(), "");
            }
        }
        return params;
    }
}
