/*
 * Handles pick-up and drop-off the same way as LocationUpdateListener, except that a pick-up
 * selection also blanks and commits the "aptCode" preference before any lookup. Pick-up resolution
 * uses flag 0 and is skipped in "FS" mode; drop-off resolution always runs with flag 1.
 */
package app.location;

import android.content.Context;
import android.util.Log;

import app.address.PickDropLocationListener;
import app.prefs.AppPrefs;

import com.bririno.home.location.SelectLocationActivity;

import java.util.Objects;

public class LocationUpdateWithAptListener implements PickDropLocationListener {

    public final SelectLocationActivity activity;

    public LocationUpdateWithAptListener(SelectLocationActivity activity) {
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
        // err is not inspected here; it is stored on the activity as pendingResult.
        this.activity.pendingResult = err;
        Log.d("rowans picklatlong", this.activity.latitude + "," + this.activity.longitude);
        this.activity.currentAddress = address;
        this.activity.edtlocationsearch.setText(address);
        Objects.requireNonNull(activity);
        // Autocomplete suggestions need at least four typed characters.
        this.activity.edtlocationsearch.setThreshold(4);

        // The apt code is cleared even in "FS" mode, where the lookup below is skipped.
        this.activity.preferences.editor.putString("aptCode", "");
        this.activity.preferences.editor.commit();

        // The comparison ignores case, so "fs" also skips the lookup.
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
        // Drop-off updates leave the stored apt code untouched and always resolve with flag 1.
        this.activity.dropAddress = address;

        Objects.requireNonNull(activity);

        Context context = this.activity.context;
        AppPrefs preferences = this.activity.preferences;
        this.activity.resolveAddressFromLocation(
                this.activity.serviceId,
                this.activity.dropLatitude,
                this.activity.dropLongitude, 1);
    }
}
