/*
 * Receives pick-up and drop-off choices, writes them into the activity's fields, then asks the
 * activity to resolve the address. A pick-up selection also fills the search box and resolves with
 * flag 0 unless mode is "FS"; a drop-off update always resolves with flag 1 using the stored drop
 * coordinates.
 */
package app.location;

import android.content.Context;
import android.util.Log;

import app.address.PickDropLocationListener;
import app.prefs.AppPrefs;

import com.bririno.home.location.SelectLocationActivity;

import java.util.Objects;

public class LocationUpdateListener implements PickDropLocationListener {

    public final SelectLocationActivity activity;

    public LocationUpdateListener(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationSelected(
            Double latitude,
            Double longitude,
            String address,
            int fromHome,
            int fromPlay,
            int fromItems, String err) {
        this.activity.latitude = latitude;
        this.activity.longitude = longitude;
        // The err argument is not inspected here; it is kept on the activity as pendingResult.
        this.activity.pendingResult = err;
        Log.d("rowans updatepicklat 1", this.activity.latitude + "," + this.activity.longitude);
        this.activity.currentAddress = address;
        this.activity.edtlocationsearch.setText(address);
        Objects.requireNonNull(activity);
        // Autocomplete suggestions appear only once four characters are typed.
        this.activity.edtlocationsearch.setThreshold(4);

        // In "FS" mode, compared case-insensitively, the coordinates and text are stored but no
        // lookup starts.
        if (!this.activity.mode.equalsIgnoreCase("FS")) {
            Context context = this.activity.context;
            AppPrefs preferences = this.activity.preferences;
            this.activity.resolveAddressFromLocation(
                    this.activity.serviceId,
                    latitude,
                    longitude, 0);
        }
    }

    @Override
    public void onLocationUpdated(Double latitude, Double longitude, String address, int fromHome, int fromPlay, int fromItems, String err) {
        this.activity.dropLatitude = latitude;
        this.activity.dropLongitude = longitude;
        this.activity.dropAddress = address;

        Objects.requireNonNull(activity);

        Context context = this.activity.context;
        AppPrefs preferences = this.activity.preferences;
        // Flag 1 marks this lookup as the drop-off point, matching the dropLatitude and
        // dropLongitude just stored.
        this.activity.resolveAddressFromLocation(
                this.activity.serviceId,
                this.activity.dropLatitude,
                this.activity.dropLongitude, 1);
    }
}
