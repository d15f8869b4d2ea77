/*
 * Dialog button listener that opens the system location source settings screen from the maps
 * fragment.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.bririno.home.MapsFramgment;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final MapsFramgment mapsFragment;

    public LocationSettingsClickListener(MapsFramgment mapsFramgment) {
        this.mapsFragment = mapsFramgment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clicked button index is ignored, so any button of the dialog leads to the settings
        // screen.
        this.mapsFragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
