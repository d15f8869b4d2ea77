/*
 * Reads a geocoding JSON reply and, when its first result ends in a postal-code component, stores
 * that code on the activity and starts the territory check. The position, latitude and longitude
 * given at construction are passed on to the activity's territory methods.
 */
package app.location;

import android.util.Log;

import com.android.volley.Response;
import com.bririno.home.location.PinLocationActivity;

import app.prefs.LoadingHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostalCodeResponseListener implements Response.Listener {

    public final PinLocationActivity activity;
    public final int position;
    public final Double latitude;
    public final Double longitude;
    public final String address;

    public PostalCodeResponseListener(PinLocationActivity activity, int position, Double latitude, Double longitude, String address) {
        this.activity = activity;
        this.position = position;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    @Override
    public void onResponse(Object response) {
        String jsonResponse = (String) response;

        try {
            JSONObject resultObject = new JSONObject(jsonResponse);
            // An empty results array makes getJSONObject(0) throw JSONException, which the catch
            // handles by hiding the loading indicator.
            JSONArray resultsArray = resultObject.getJSONArray("results");
            JSONObject firstResultObject = resultsArray.getJSONObject(0);
            JSONArray addressComponentsArray = firstResultObject.getJSONArray("address_components");
            // This log reads the last component before the length check, so an empty
            // address_components array also throws here and ends in the catch.
            Log.d("rowans googlepicode",String.valueOf(addressComponentsArray.getJSONObject(addressComponentsArray.length() - 1)));

            if (addressComponentsArray.length() > 0) {
                JSONObject lastAddressComponent = addressComponentsArray.getJSONObject(addressComponentsArray.length() - 1);
                JSONArray typesArray = lastAddressComponent.getJSONArray("types");
                // Only the first entry of the last component's types array decides the match.
                String lastComponentType = typesArray.getString(0);

                // Example: a last component {"long_name":"12345","types":["postal_code"]} sets
                // postalCode to "12345"; any other first type leaves postalCode unchanged and
                // starts nothing further.
                if (lastComponentType.equalsIgnoreCase("postal_code")) {
                    activity.postalCode = lastAddressComponent.getString("long_name");
                    // Only a stored "0" routes to fetchTerritories. Any other value,
                    // including the "" default for an absent key, runs checkTerritoryByPincode.
                    String territoryStatus = activity.sessionPrefs.prefs.getString("pincode_check_territory_status","");
                    if (!territoryStatus.equalsIgnoreCase("0")) {
                        activity.checkTerritoryByPincode(position,activity.postalCode,latitude, longitude);
                    }else{
                        activity.fetchTerritories(position);
                    }
                }
            }
        } catch (JSONException e) {
            LoadingHelper.hideLoading();

            System.out.println("aaaaaaa  catchaa  " + e.getMessage());
        }
    }
}
