/*
 * On an index change, asks the activity to re-resolve the address at its stored latitude and
 * longitude, using flag 0, the same value pick-up updates pass.
 */
package app.location;

import android.content.Context;

import app.address.IndexListener;
import app.prefs.AppPrefs;

import com.bririno.home.location.SelectLocationActivity;

public class LocationSelectCallback implements IndexListener {

    public final SelectLocationActivity activity;

    public LocationSelectCallback(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int position) {
        Context context = activity.context;
        AppPrefs preferences = activity.preferences;
        // Unlike ClearAptCodeCallback, this leaves the stored apt code as it is.
        activity.resolveAddressFromLocation(
                activity.serviceId,
                activity.latitude,
                activity.longitude, 0);
    }

}
