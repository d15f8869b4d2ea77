/*
 * Handles a reverse-geocoding response for a point picked on the select-location screen. It parses
 * the JSON body and takes the last address component of the first result. If that component's
 * first type is postal_code, its long_name becomes the activity's pincode. Unless the
 * territory-check preference equals "0", it then calls checkTerritory with the index, pincode,
 * coordinates and mode that were stored at construction.
 */
package app.location;

import android.util.Log;

import com.bririno.home.location.SelectLocationActivity;

import app.prefs.LoadingHelper;
import app.maps.FetchPlaceDetailsTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class GeocodeResponseListener implements com.android.volley.Response.Listener {
    public final SelectLocationActivity activity;
    public final int index;
    public final Double lat;
    public final Double lng;
    public final int mode;

    public GeocodeResponseListener(SelectLocationActivity activity, int index, Double lat, Double lng, int mode) {
        this.activity = activity;
        this.index = index;
        this.lat = lat;
        this.lng = lng;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object responsePayload) {
        String response = (String) responsePayload;
        try {

            // The place-details task starts before any parsing, so it runs even when the body
            // turns out to be malformed.
            new FetchPlaceDetailsTask(activity.context,"geocoder","0").execute();
            JSONObject respObj = new JSONObject(response);
            JSONArray resultsArray = respObj.getJSONArray("results");
            // An empty results array makes getJSONObject(0) throw JSONException, and the catch
            // below then only hides the loading indicator.
            JSONObject firstResult = resultsArray.getJSONObject(0);
            JSONArray addressArray = firstResult.getJSONArray("address_components");
            Log.d("robins googlepicode",String.valueOf(addressArray.getJSONObject(addressArray.length() - 1)));
            if (addressArray.length() <= 0) {
                return;
            }
            // The last address component is expected to hold the postal code
            JSONObject addressJson = addressArray.getJSONObject(addressArray.length() - 1);
            JSONArray typeArray = addressJson.getJSONArray("types");
            String addressType = typeArray.getString(0);
            if (addressType.equalsIgnoreCase("postal_code")) {
                activity.pincode = addressJson.getString("long_name");
                if (!activity.preferences.prefs.getString("pincode_check_territory_status", "").equalsIgnoreCase("0")) {
                    activity.checkTerritory(index, activity.pincode, lat, lng, mode);
                }
            }
        } catch (Exception e) {
            LoadingHelper.hide();
            System.out.println("aaaaaaa  catchaa  " + e.getMessage());
        }
    }
}
