package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.bririno.home.HomeActivity;
import com.bririno.home.location.PinLocationActivity;
import com.bririno.home.location.SelectLocationActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * J9 choosing the delivery address and J10 saved places. The user is created in the backend
 * stand-in; the preferences are those the sign-in path stores. The platform Geocoder answers from the
 * stand-in's gazetteer (GazetteerGeocoder); the map is the maps stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GazetteerGeocoder.class)
public class SelectLocationTest {
    /** From home, the toolbar address opens SelectLocationActivity; there the apartment is chosen. */
    static HomeActivity chooseApartment(String mobile) throws Exception {
        SignedIn.device(12.9756, 77.6067);
        HomeActivity home = (HomeActivity) SignedIn.start();
        SignedIn.tap(home.findViewById(R.id.toolbar_address));
        return chooseApartment(home, AppRunner.follow(home));
    }

    /** Picks the apartment "Lakeview Towers" and confirms the pin as Home; returns to home (17) with it. */
    static HomeActivity chooseApartment(HomeActivity home, Activity select) throws Exception {
        assertTrue(SignedIn.screen(select), select instanceof SelectLocationActivity);

        // Apartment search (search-apartments), then the result row.
        SignedIn.tap(select.findViewById(R.id.constraint_map_community));
        Dialog community = SignedIn.dialog();
        ((EditText) community.findViewById(R.id.et_searchitem)).setText("Lake");
        SignedIn.later();
        SignedIn.tap(SignedIn.tappable(community.getWindow().getDecorView(), "Lakeview Towers"));
        SignedIn.later();

        // check-territory2 served it: the pin screen opens on the map with the geocoded street.
        Activity pin = AppRunner.follow(select);
        assertTrue(SignedIn.screen(pin), pin instanceof PinLocationActivity && SignedIn.screen(pin).contains("Ulsoor"));
        ((TextView) pin.findViewById(R.id.tvFloor)).setText("Flat 4B");
        SignedIn.tap(pin.findViewById(R.id.cl_home));
        SignedIn.tap(pin.findViewById(R.id.btnConfirm));
        assertEquals(102, shadowOf(pin).getResultCode());
        SignedIn.returnResult(pin, select);
        assertEquals(17, shadowOf(select).getResultCode());
        SignedIn.returnResult(select, home);
        return home;
    }

    @Test
    public void apartmentBecomesTheHomeAddress() throws Exception {
        Object user = SignedIn.user("9500000001");
        HomeActivity home = chooseApartment("9500000001");
        String toolbar = String.valueOf(((TextView) home.findViewById(R.id.toolbar_address)).getText());
        assertTrue(toolbar, toolbar.startsWith("Flat 4B, Ulsoor"));
        assertEquals("12.982", SignedIn.prefs().getString("latitude", ""));
        assertEquals("560008", SignedIn.prefs().getString("pincode", ""));
        // The pin screen's save went to favourite-locations as the user's Home.
        List<?> favourites = (List<?>) SignedIn.get(user, "favourites");
        assertTrue(String.valueOf(favourites), favourites.size() == 1 && favourites.get(0).toString().contains("\"location_type\":\"Home\""));
    }

    /** J10: the saved place is listed on the address screen and in the profile; the profile removes it. */
    @Test
    public void savedPlaceListedAndRemoved() throws Exception {
        Object user = SignedIn.user("9500000002");
        HomeActivity home = chooseApartment("9500000002");
        SignedIn.tap(home.findViewById(R.id.toolbar_address));
        Activity select = AppRunner.follow(home);
        assertTrue(SignedIn.screen(select), SignedIn.screen(select).contains("Flat 4B, Ulsoor"));
        select.finish();

        SignedIn.tap(home.findViewById(R.id.rlProfile));
        assertTrue(SignedIn.screen(home), SignedIn.screen(home).contains("Flat 4B, Ulsoor"));
        SignedIn.tap(home.findViewById(R.id.tvDeleteLocation));
        assertTrue(SignedIn.dialogText(), SignedIn.dialogText().contains("Favourite Location Will be Deleted!"));
        SignedIn.tap(SignedIn.tappable(SignedIn.dialog().getWindow().getDecorView(), "Confirm"));
        assertEquals(0, ((List<?>) SignedIn.get(user, "favourites")).size());
        assertEquals("Location removed from favourites.", ShadowToast.getTextOfLatestToast());
    }

    /** Far outside every territory, home's check-territory2 (204) shows ChangeLocationDialog; its button leads to a served address. */
    @Test
    public void outOfTerritoryChangeLocation() throws Exception {
        SignedIn.user("9500000003");
        SignedIn.device(13.3, 77.9);
        HomeActivity home = (HomeActivity) SignedIn.start();
        assertTrue(SignedIn.dialogText(), SignedIn.dialogText().contains("We do not serve your pick-up location yet"));
        assertTrue(SignedIn.screen(home), !SignedIn.screen(home).contains("Groceries"));
        SignedIn.tap(SignedIn.dialog().findViewById(R.id.tv_changelocation));
        home = chooseApartment(home, AppRunner.follow(home));
        assertTrue(SignedIn.screen(home), SignedIn.screen(home).contains("Groceries"));
        assertEquals("2", SignedIn.prefs().getString("territory", ""));
    }
}
