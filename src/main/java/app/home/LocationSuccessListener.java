/*
 * Success handler for a location task that stores the position on HomeActivity and in preferences.
 * A null location, or a device without a Geocoder, falls back to showing NewHomeFragment tagged
 * "home". Otherwise the latitude and longitude are geocoded and saved, and an address fetch starts
 * if one was pending.
 */
package app.home;

import android.location.Geocoder;
import android.location.Location;
import android.util.Log;
import android.view.View;

import com.bririno.home.HomeActivity;
import com.bririno.home.NewHomeFragment;
import com.google.android.material.snackbar.Snackbar;

import com.google.android.gms.tasks.OnSuccessListener;

public class LocationSuccessListener implements OnSuccessListener {
    public final HomeActivity activity;

    public LocationSuccessListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onSuccess(Object o) {
        Location location = (Location) o;
        if (location == null) {
            Log.d("rileys", "onSuccess:null");
            activity.showFragment(new NewHomeFragment(), true, "home");
            return;
        }

        // lastLocation is set before the Geocoder check, so it holds the fix even when the
        // fallback path returns.
        activity.lastLocation = location;
        if(!Geocoder.isPresent()){
            View view = activity.findViewById(android.R.id.content);
            if(view != null){
                Snackbar.make(view, "Grocoder Not Available", Snackbar.LENGTH_LONG).show();
            }
            activity.showFragment(new NewHomeFragment(), true, "home");
            return;
        }
        activity.latitude = location.getLatitude();
        activity.longitude = location.getLongitude();
        activity.geocodeAddress(activity.latitude, activity.longitude);

        // The latitude and longitude preferences are overwritten only while systemlocation is
        // true, which is the default when it is unset. current_latitude and current_longitude are
        // always written, each followed by its own commit.
        if (activity.preferences.prefs.getBoolean("systemlocation", true)) {
            activity.preferences.setLatitude(String.valueOf(activity.latitude));
            activity.preferences.setLongitude(String.valueOf(activity.longitude));
        }
        activity.preferences.editor.putString("current_latitude", String.valueOf(activity.latitude));
        activity.preferences.editor.commit();
        activity.preferences.editor.putString("current_longitude", String.valueOf(activity.longitude));
        activity.preferences.editor.commit();
        if (activity.addressRequestPending) {
            activity.startFetchAddressService();
        }
    }
}
