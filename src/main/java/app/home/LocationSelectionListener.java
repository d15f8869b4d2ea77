/*
 * Feeds places picked from address search back into the previous-location screen: a pickup fills
 * pickLat, pickLng and sourceAddress, and a drop fills dropLat, dropLng and dropAddress. Each sets
 * its search box to suggest after four typed characters and then asks the fragment to check the
 * new point, with 0 as the last argument for pickup and 1 for drop.
 */
package app.home;

import com.bririno.home.PreviousLocationFragment;

import app.address.PickDropLocationListener;

public class LocationSelectionListener implements PickDropLocationListener {

    public final PreviousLocationFragment fragment;

    public LocationSelectionListener(PreviousLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationSelected(Double latitude, Double longitude, String address, int cityId, int id, int index, String areaName) {
        fragment.pickLat = latitude;
        fragment.pickLng = longitude;
        fragment.sourceAddress = address;
        fragment.edtlocationsearch.setThreshold(4);
        // In mode "FS", matched ignoring case, a pickup is stored without that check; drops are
        // always checked.
        if (!fragment.mode.equalsIgnoreCase("FS")) {
            fragment.checkLocationServiceability(fragment.serviceId, fragment.pickLat, fragment.pickLng, 1, 0);
        }
    }

    @Override
    public void onLocationUpdated(Double latitude, Double longitude, String address, int cityId, int id, int index, String areaName) {
        fragment.dropLat = latitude;
        fragment.dropLng = longitude;
        fragment.dropAddress = address;
        fragment.edtlocationdropsearch.setThreshold(4);
        fragment.checkLocationServiceability(fragment.serviceId, fragment.dropLat, fragment.dropLng, 1, 1);
    }
}
