/*
 * Dialog button handler that sends the user to the system location settings screen from the
 * fragment.
 */
package app.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.bririno.home.location.SeePickDropLocationFragment;

public class LocationSettingsDialogListener implements DialogInterface.OnClickListener {

    public final SeePickDropLocationFragment fragment;

    public LocationSettingsDialogListener(SeePickDropLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Unlike HomeDialogListener, this does not call dialog.cancel() itself.
        fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
