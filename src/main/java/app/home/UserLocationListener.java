/*
 * Success callback that parses a "lat,lng" string and a pincode from a JSON response and stores
 * them on the home activity. With locationMode 1 the point becomes the current location, is saved
 * to preferences and is geocoded. Any other mode saves it as the user-selected location instead.
 * Parse errors are reported to Crashlytics before any preference is written.
 */
package app.home;

import com.android.volley.Response;
import com.bririno.home.HomeActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONObject;

public class UserLocationListener implements Response.Listener {
    public final HomeActivity activity;
    public final int locationMode;

    public UserLocationListener(HomeActivity homeActivity, int locationMode) {
        activity = homeActivity;
        this.locationMode = locationMode;
    }

    @Override
    public void onResponse(Object result) {
        JSONObject jobj = (JSONObject) result;
        try {
            String lat_lng = jobj.optString("lat_lng");
            String pincode = jobj.optString("pincode");
            // Example: "12.97,77.59" gives 12.97 and 77.59. A value without a comma sets
            // defaultLatitude and then fails at index 1 with ArrayIndexOutOfBoundsException. A
            // missing key makes optString return "", which fails with NumberFormatException. Each
            // case is caught below.
            activity.defaultLatitude = Double.valueOf(lat_lng.split(",")[0]);
            activity.defaultLongitude = Double.valueOf(lat_lng.split(",")[1]);

            if (locationMode == 1) {
                activity.latitude = activity.defaultLatitude;
                activity.longitude = activity.defaultLongitude;

                activity.preferences.editor.putString("current_latitude", String.valueOf(activity.latitude));
                // commit() writes synchronously on the calling thread, once for each key written.
                activity.preferences.editor.commit();
                activity.preferences.setLatitude(String.valueOf(activity.latitude));

                activity.preferences.editor.putString("current_longitude", String.valueOf(activity.longitude));
                activity.preferences.editor.commit();
                activity.preferences.setLongitude(String.valueOf(activity.longitude));

                activity.geocodeAddress(activity.latitude, activity.longitude);
            } else {
                // In this mode the activity's latitude and longitude fields are left untouched and
                // no geocoding runs.
                activity.preferences.editor.putString("userselectedlat", String.valueOf(activity.defaultLatitude));
                activity.preferences.editor.commit();

                activity.preferences.editor.putString("userselectedpincode", String.valueOf(pincode));
                activity.preferences.editor.commit();

                activity.preferences.editor.putString("useselectedlang", String.valueOf(activity.defaultLongitude));
                activity.preferences.editor.commit();
            }

        } catch (IndexOutOfBoundsException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setCustomKey("api_catch_exception", e.getMessage());
        }
    }
}
