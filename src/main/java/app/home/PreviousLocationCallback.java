/*
 * Receives pickup and drop selections for the previous-location fragment. It stores each
 * coordinate pair and address on the fragment, sets a four-character suggestion threshold on the
 * matching search field, and asks the fragment to check serviceability.
 */
package app.home;

import android.content.Context;

import app.address.PickDropLocationListener;
import app.prefs.AppPrefs;
import com.bririno.home.PreviousLocationFragment;

import java.util.Objects;

public class PreviousLocationCallback implements PickDropLocationListener {
    public final PreviousLocationFragment fragment;

    public PreviousLocationCallback(PreviousLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationSelected(Double aDouble2, Double aDouble3, String string, int n, int n2, int n3, String placeId) {
        fragment.pickLat = aDouble2;
        fragment.pickLng = aDouble3;
        if (n3 == 1) {
            for (int i = 0; i < fragment.recentAddressItems.size(); ++i) {
            }
        }
        fragment.sourceAddress = string;
        Objects.requireNonNull(fragment);
        // From here on, suggestions appear only after four characters are typed in the pickup
        // field.
        fragment.edtlocationsearch.setThreshold(4);
        // In "FS" mode the pickup is only stored. Other modes check it immediately, with a final
        // argument of 0 where the drop check passes 1.
        if (!fragment.mode.equalsIgnoreCase("FS")) {
            Context context = fragment.context;
            AppPrefs prefs = fragment.prefs;
            fragment.checkLocationServiceability(fragment.serviceId, fragment.pickLat, fragment.pickLng, 1, 0);
        }
    }

    @Override
    public void onLocationUpdated(Double aDouble2, Double aDouble3, String string, int n, int n2, int n3, String string2) {
        fragment.dropLat = aDouble2;
        fragment.dropLng = aDouble3;
        fragment.dropAddress = string;
        Objects.requireNonNull(fragment);
        fragment.edtlocationdropsearch.setThreshold(4);
        Context context = fragment.context;
        AppPrefs prefs = fragment.prefs;
        // Unlike the pickup, the drop location is checked in every mode.
        fragment.checkLocationServiceability(fragment.serviceId, fragment.dropLat, fragment.dropLng, 1, 1);
    }
}
