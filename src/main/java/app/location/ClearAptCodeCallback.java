/*
 * On an index change, blanks the stored "aptCode" preference and commits it, then has the activity
 * re-resolve the address at its current latitude and longitude with flag 0, the value pick-up
 * updates pass.
 */
package app.location;

import android.content.Context;

import app.address.IndexListener;
import app.prefs.AppPrefs;

import com.bririno.home.location.SelectLocationActivity;

public class ClearAptCodeCallback implements IndexListener {

    public final SelectLocationActivity activity;

    public ClearAptCodeCallback(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int position) {
        // Clearing comes first so the lookup below starts with no apt code stored.
        activity.preferences.editor.putString("aptCode", "");
        activity.preferences.editor.commit();
        Context context = activity.context;
        AppPrefs preferences = activity.preferences;
        activity.resolveAddressFromLocation(
                activity.serviceId,
                activity.latitude,
                activity.longitude, 0);
    }

}
