package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Current location. The device's position is set through Robolectric's LocationManager; the
 * platform Geocoder of this machine has no backend (empty answers) unless a test gives it one. The
 * user is created in the backend stand-in; the preferences are those the sign-in path stores.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    /** The device's fix becomes the home address through the Google geocode call (stand-in). */
    @Test
    public void devicePositionBecomesTheHomeAddress() throws Exception {
        SignedIn.user("9400000001");
        SignedIn.device(12.9817, 77.6190);
        Activity home = SignedIn.start();
        SignedIn.waitFor(() -> SignedIn.prefs().getString("address", "").startsWith("Ulsoor"));
        String toolbar = String.valueOf(((TextView) home.findViewById(R.id.toolbar_address)).getText());
        assertTrue(toolbar + SignedIn.screen(home), toolbar.startsWith("Ulsoor, Halasuru, Example City"));
        assertEquals("12.9817", SignedIn.prefs().getString("current_latitude", ""));
        assertEquals("560008", SignedIn.prefs().getString("pincode", ""));
        // get-default-user-location: the stand-in's default place is kept as the user-selected one.
        assertEquals("12.9716", SignedIn.prefs().getString("userselectedlat", ""));
    }

    /**
     * With a platform Geocoder that knows the place (GazetteerGeocoder), FetchAddressIntentService's
     * address becomes the home address and the pincode goes to kapi/update-user-details.
     */
    @Test
    @Config(shadows = GazetteerGeocoder.class)
    public void geocoderAddressFromTheService() throws Exception {
        Object user = SignedIn.user("9400000002");
        SignedIn.device(12.9784, 77.6408);
        Activity home = SignedIn.start();
        SignedIn.waitFor(() -> SignedIn.prefs().getString("address", "").startsWith("Indiranagar"));
        String toolbar = String.valueOf(((TextView) home.findViewById(R.id.toolbar_address)).getText());
        assertTrue(toolbar + SignedIn.screen(home), toolbar.startsWith("Indiranagar, Indiranagar, Exampl"));
        assertEquals("Indiranagar, Indiranagar, Example City 560038", SignedIn.prefs().getString("address", ""));
        assertEquals("560038", SignedIn.get(user, "pincode"));
    }
}
