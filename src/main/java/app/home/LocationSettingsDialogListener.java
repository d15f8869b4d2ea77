/*
 * A dialog button handler that opens the system location-source settings screen from the maps
 * fragment. It makes no call on the dialog itself and ignores which button was pressed.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.bririno.home.DriveMeMapsFragment;

public class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
    public final DriveMeMapsFragment fragment;

    public LocationSettingsDialogListener(DriveMeMapsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
