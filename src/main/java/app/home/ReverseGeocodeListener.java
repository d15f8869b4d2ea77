/*
 * Handles a reverse-geocoding JSON response for the home activity. It reads the first result's
 * formatted address and a postal code, saves them to preferences and shows the address in the
 * toolbar and pincode view. It then resets the heading state and switches to the home fragment.
 * All JSON parsing happens before any preference or view changes. A malformed response therefore
 * only produces a toast with the exception message.
 */
package app.home;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.maps.FetchPlaceDetailsTask;

import com.android.volley.Response;
import com.bririno.home.HomeActivity;
import com.bririno.home.NewHomeFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class ReverseGeocodeListener implements Response.Listener {
    public final HomeActivity activity;

    public ReverseGeocodeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject root = (JSONObject) response;

        try {
            // An empty or missing results array throws here, so nothing after this is reached.
            String formattedAddress = root.getJSONArray("results").getJSONObject(0).getString("formatted_address");
            String postalCode = null;

            // Scans every result, and the last one whose first type is postal_code wins. If none
            // matches, null is saved as both pincodes.
            for (int i = 0; i < root.getJSONArray("results").length(); i++) {
                String type = root.getJSONArray("results")
                                .getJSONObject(i).getJSONArray("types").getString(0);
                if (type.equalsIgnoreCase("postal_code")) {
                    // The postal code is the long name of that result's first address component.
                    postalCode = root.getJSONArray("results")
                            .getJSONObject(i).getJSONArray("address_components")
                            .getJSONObject(0).getString("long_name");
                }
            }

            activity.preferences.setAddress(formattedAddress);
            activity.preferences.setPincode(postalCode);
            activity.preferences.setCurrentPincode(postalCode);
            // Addresses over 32 characters are cut to 32 plus "..." and geocodeAddress is called
            // with the stored latitude and longitude parsed as doubles. Addresses of 5 to 32
            // characters are shown whole. Shorter ones leave both views unchanged.
            if (activity.preferences.getAddress().length() > 32) {
                activity.toolbarAddress.setText(activity.preferences.getAddress().substring(0, 32) + "...");
                activity.pinCodeView.setText(activity.preferences.getAddress().substring(0, 32) + "...");
                activity.geocodeAddress(Double.parseDouble(activity.preferences.getLatitude()), Double.parseDouble(activity.preferences.getLongitude()));
            } else if (activity.preferences.getAddress().length() > 4) {
                activity.toolbarAddress.setText(activity.preferences.getAddress());
                activity.pinCodeView.setText(activity.preferences.getAddress());
            }
            activity.preferences.setSystemLocation(true);

            activity.headingLayout.setVisibility(View.GONE);
            activity.toolbarHeading.setText("Home");
            activity.logoutView.setVisibility(View.GONE);

            activity.preferences.setGoToHome(false);
            activity.preferences.setShowHeadingLayout(false);
            activity.preferences.setBackPressedFragment(0);

            new FetchPlaceDetailsTask(activity.context, "Reverse Geocoding", "0").execute();

            Log.d("tracers", "going home");
            activity.preferences.editor.putString("app_Home", "0");
            activity.preferences.editor.commit();
            activity.showFragment(new NewHomeFragment(), true, "home");
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.context, "error message " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
