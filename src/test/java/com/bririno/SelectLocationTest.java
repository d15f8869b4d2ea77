package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.bririno.home.HomeActivity;
import com.bririno.home.location.PinLocationActivity;
import com.bririno.home.location.SelectLocationActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

/**
 * Choosing the delivery address and saved places. The user is created in the backend
 * stand-in; the preferences are those the sign-in path stores. The platform Geocoder answers from the
 * stand-in's gazetteer (GazetteerGeocoder); the map is the maps stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GazetteerGeocoder.class, SelectLocationTest.WorkerThreadFilter.class})
public class SelectLocationTest {
    /** The platform's Filter as on a device, filtering on its own worker thread (Robolectric's runs it on the caller's). */
    @Implements(Filter.class)
    public static class WorkerThreadFilter {
    }

    /** From home, the toolbar address opens SelectLocationActivity; there the apartment is chosen. */
    static HomeActivity chooseApartment(String mobile) throws Exception {
        SignedIn.device(12.9756, 77.6067);
        HomeActivity home = (HomeActivity) SignedIn.start();
        SignedIn.tap(home.findViewById(R.id.toolbar_address));
        return chooseApartment(home, AppRunner.follow(home));
    }

    /** Picks the apartment "Lakeview Towers" and confirms the pin as Home; returns to home (17) with it. */
    static HomeActivity chooseApartment(HomeActivity home, Activity select) throws Exception {
        pickApartment(select);
        confirmPin(select, home, "Ulsoor", "Flat 4B", 17);
        return home;
    }

    /** On SelectLocationActivity, searches and taps the apartment "Lakeview Towers". */
    static void pickApartment(Activity select) {
        assertTrue(SignedIn.screen(select), select instanceof SelectLocationActivity);

        // Apartment search (search-apartments), then the result row.
        SignedIn.tap(select.findViewById(R.id.constraint_map_community));
        Dialog community = SignedIn.dialog();
        ((EditText) community.findViewById(R.id.et_searchitem)).setText("Lake");
        SignedIn.later();
        SignedIn.tap(SignedIn.tappable(community.getWindow().getDecorView(), "Lakeview Towers"));
        SignedIn.later();
        // check-territory2 served it: the pin screen opens on the map with the geocoded street.
    }

    /** The pin screen SelectLocationActivity opened shows the street; the flat is saved as Home and confirmed (102). */
    static void confirmPin(Activity select, Activity caller, String street, String flat, int resultCode) throws Exception {
        Activity pin = AppRunner.follow(select);
        assertTrue(SignedIn.screen(pin), pin instanceof PinLocationActivity && SignedIn.screen(pin).contains(street));
        ((TextView) pin.findViewById(R.id.tvFloor)).setText(flat);
        SignedIn.tap(pin.findViewById(R.id.cl_home));
        SignedIn.tap(pin.findViewById(R.id.btnConfirm));
        assertEquals(102, shadowOf(pin).getResultCode());
        SignedIn.returnResult(pin, select);
        assertEquals(resultCode, shadowOf(select).getResultCode());
        SignedIn.returnResult(select, caller);
    }

    /** Types into the search field: the texts of the first row of the drop-down. */
    static List<String> firstSuggestion(Activity select, String typed) {
        AutoCompleteTextView search = select.findViewById(R.id.edtlocationsearch);
        search.requestFocus();
        search.setText(typed);
        SignedIn.waitFor(() -> search.getAdapter() != null && search.getAdapter().getCount() > 0);
        // Robolectric leaves the activity's window GONE, where the platform shows the drop-down on the
        // filter's results; it is shown here.
        search.showDropDown();
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        return AppRunner.texts(list.getAdapter().getView(0, null, list));
    }

    /** Types into the search field and taps the first suggestion (Places stand-in over the gazetteer). */
    static void searchPlace(Activity select, String typed, String suggestion) {
        List<String> first = firstSuggestion(select, typed);
        assertTrue(first.toString(), first.contains(suggestion));
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AppRunner.settle();
        SignedIn.later();
    }

    /** When the saved places fail to load (their request is refused), the search field still lists Places' suggestions. */
    @Test
    public void searchListsPlacesWhenSavedPlacesFail() throws Exception {
        SignedIn.user("9500000007");
        SignedIn.device(12.9756, 77.6067);
        HomeActivity home = (HomeActivity) SignedIn.start();
        SignedIn.prefs().edit().putString("access_token", "expired").commit();
        SignedIn.tap(home.findViewById(R.id.toolbar_address));
        Activity select = AppRunner.follow(home);
        List<String> first = firstSuggestion(select, "Indira");
        assertTrue(first.toString(), first.contains("Indiranagar"));
    }

    /** A place found by the search field's autocomplete, its details fetched, becomes the home address (17). */
    @Test
    public void searchedPlaceBecomesTheHomeAddress() throws Exception {
        Object user = SignedIn.user("9500000004");
        SignedIn.device(12.9756, 77.6067);
        HomeActivity home = (HomeActivity) SignedIn.start();
        SignedIn.tap(home.findViewById(R.id.toolbar_address));
        Activity select = AppRunner.follow(home);
        searchPlace(select, "Indira", "Indiranagar");
        confirmPin(select, home, "Indiranagar", "Flat 9", 17);
        String toolbar = String.valueOf(((TextView) home.findViewById(R.id.toolbar_address)).getText());
        assertTrue(toolbar, toolbar.startsWith("Flat 9, Indiranagar"));
        assertEquals("560038", SignedIn.prefs().getString("pincode", ""));
        // FetchPlaceDetailsTask reported the autocomplete and the place details to google-api-usage.
        String uses = String.valueOf(SignedIn.get(SignedIn.store(), "googleApiUses"));
        assertTrue(uses, uses.contains("\"user_id\":\"" + SignedIn.get(user, "id") + "\",\"api_name\":\"Google Autocomplete\"")
                && uses.contains("Fetch Place Request / Google Place Details"));
    }

    /** From the Pick & Drop tile, the drop is found by place search in SelectLocationActivity, which hands it back (108). */
    static HomeActivity searchDrop() throws Exception {
        SignedIn.device(12.9756, 77.6067);
        HomeActivity home = (HomeActivity) SignedIn.start();
        RidesTest.click(home.findViewById(R.id.rvMainServices), "Pick & Drop");
        RidesTest.click(home.findViewById(R.id.rvSubServicesSqr), "Pick & Drop");
        SignedIn.tap(home.findViewById(R.id.edtlocationsearchdrop));
        Activity select = AppRunner.follow(home);
        searchPlace(select, "Indira", "Indiranagar");
        confirmPin(select, home, "Indiranagar", "Flat 9", 108);
        return home;
    }

    /** Pick/drop: the drop found by place search reaches the pick & drop screen. */
    @Test
    public void searchedDropReachesPickAndDrop() throws Exception {
        SignedIn.user("9500000005");
        HomeActivity home = searchDrop();
        String drop = String.valueOf(((TextView) home.findViewById(R.id.edtlocationsearchdrop)).getText());
        assertTrue(drop, drop.contains("Indiranagar"));
        assertEquals("12.9784,77.6408", SignedIn.prefs().getString("droplatlang", ""));
    }

    @Test
    public void apartmentBecomesTheHomeAddress() throws Exception {
        Object user = SignedIn.user("9500000001");
        HomeActivity home = chooseApartment("9500000001");
        String toolbar = String.valueOf(((TextView) home.findViewById(R.id.toolbar_address)).getText());
        assertTrue(toolbar, toolbar.startsWith("Flat 4B, Ulsoor"));
        assertEquals("12.982", SignedIn.prefs().getString("latitude", ""));
        assertEquals("560008", SignedIn.prefs().getString("pincode", ""));
        // The pin screen's save went to favourite-locations as the user's Home, named by its label.
        List<?> favourites = (List<?>) SignedIn.get(user, "favourites");
        assertTrue(String.valueOf(favourites), favourites.size() == 1 && favourites.get(0).toString().contains("\"location_type\":\"Home\"")
                && favourites.get(0).toString().contains("\"name\":\"Home\""));
    }

    /** With the pincode check off, the pin's territory comes from the territory list, which also stores the far-away text. */
    @Test
    public void territoryListAnswersThePinAndStoresTheFarAwayText() throws Exception {
        SignedIn.user("9500000008");
        SignedIn.device(12.9756, 77.6067);
        HomeActivity home = (HomeActivity) SignedIn.start();
        SignedIn.tap(home.findViewById(R.id.toolbar_address));
        Activity select = AppRunner.follow(home);
        pickApartment(select);
        // The server turned its pincode check off (pincode_api_for_territory_status 0) before the pin was confirmed.
        SignedIn.prefs().edit().putString("pincode_check_territory_status", "0").remove("toofar").commit();
        Activity pin = AppRunner.follow(select);
        ((TextView) pin.findViewById(R.id.tvFloor)).setText("Flat 4B");
        SignedIn.tap(pin.findViewById(R.id.cl_home));
        SignedIn.tap(pin.findViewById(R.id.btnConfirm));
        assertEquals(102, shadowOf(pin).getResultCode());
        assertEquals("Pick-up and drop are too far apart", SignedIn.prefs().getString("toofar", ""));
    }

    /**
     * The pin screen opened without location permission and with location off: once permission is granted it
     * connects and asks for location to be turned on, once; back from the settings with it on, the map follows
     * the device.
     */
    @Test
    public void pinScreenWaitsForPermissionAndLocation() throws Exception {
        SignedIn.user("9500000009");
        SignedIn.device(12.9756, 77.6067);
        HomeActivity home = (HomeActivity) SignedIn.start();
        SignedIn.tap(home.findViewById(R.id.toolbar_address));
        Activity select = AppRunner.follow(home);
        pickApartment(select);
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        String[] location = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
        app.denyPermissions(location);
        android.location.LocationManager lm = (android.location.LocationManager) home.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        PinLocationActivity pin = (PinLocationActivity) AppRunner.follow(select);
        assertTrue(pin.googleApiClient == null);

        // the permission dialog pauses the screen; granted, it resumes
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(pin);
        app.grantPermissions(location);
        pin.onRequestPermissionsResult(1502, location, new int[]{0, 0});
        in.callActivityOnResume(pin);
        AppRunner.settle();
        assertTrue(pin.googleApiClient != null && pin.googleApiClient.isConnected());
        assertTrue(SignedIn.dialogText(), SignedIn.dialogText().contains("GPS Not Enabled"));

        SignedIn.device(12.9756, 77.6067);
        AppRunner.restart(pin);
        AppRunner.settle();
        assertTrue(pin.zoomInitialized);
    }

    /** An apartment picked for home and its pin screen left with back: home's coordinates and pincode stay as they were. */
    @Test
    public void cancelledPinKeepsTheHomeLocation() throws Exception {
        SignedIn.user("9500000010");
        SignedIn.device(12.9756, 77.6067);
        HomeActivity home = (HomeActivity) SignedIn.start();
        String before = SignedIn.prefs().getString("latitude", "") + "," + SignedIn.prefs().getString("longitude", "")
                + " " + SignedIn.prefs().getString("pincode", "");
        SignedIn.tap(home.findViewById(R.id.toolbar_address));
        Activity select = AppRunner.follow(home);
        pickApartment(select);
        Activity pin = AppRunner.follow(select);
        pin.onBackPressed();
        SignedIn.returnResult(pin, select);
        assertEquals(before, SignedIn.prefs().getString("latitude", "") + "," + SignedIn.prefs().getString("longitude", "")
                + " " + SignedIn.prefs().getString("pincode", ""));
        assertFalse(before, before.contains("12.982") || before.contains("560008"));
    }

    /** Opens the drawer as a person's swipe from the screen's start edge does (its slide, which Robolectric does not draw, left out). */
    static void openDrawer(Activity home) {
        androidx.drawerlayout.widget.DrawerLayout drawer = home.findViewById(R.id.drawer);
        drawer.openDrawer(androidx.core.view.GravityCompat.START, false);
        SignedIn.later();
        assertTrue("the drawer is open", drawer.isDrawerOpen(androidx.core.view.GravityCompat.START));
    }

    /** The saved place is listed on the address screen and in the profile; the profile removes it. */
    @Test
    public void savedPlaceListedAndRemoved() throws Exception {
        Object user = SignedIn.user("9500000002");
        HomeActivity home = chooseApartment("9500000002");
        SignedIn.tap(home.findViewById(R.id.toolbar_address));
        Activity select = AppRunner.follow(home);
        assertTrue(SignedIn.screen(select), SignedIn.screen(select).contains("Flat 4B, Ulsoor"));
        // Typing part of its address lists the saved place, its name above its address.
        List<String> row = firstSuggestion(select, "ulsoo");
        assertTrue(row.toString(), row.size() == 2 && row.get(0).equals("Home") && row.get(1).contains("Flat 4B, Ulsoor"));
        // Letters that match no saved place turn the search to Places: one letter more lists its match.
        AutoCompleteTextView search = select.findViewById(R.id.edtlocationsearch);
        search.setText("Indir");
        SignedIn.waitFor(() -> ((app.address2.PlacesAutocompleteAdapter) search.getAdapter()).mode == 1);
        assertTrue(firstSuggestion(select, "Indira").contains("Indiranagar"));
        select.finish();

        // The profile is in the drawer; a person opens it first.
        openDrawer(home);
        SignedIn.tap(home.findViewById(R.id.rlProfile));
        assertTrue(SignedIn.screen(home), SignedIn.screen(home).contains("Flat 4B, Ulsoor"));
        SignedIn.tap(home.findViewById(R.id.tvDeleteLocation));
        assertTrue(SignedIn.dialogText(), SignedIn.dialogText().contains("Favourite Location Will be Deleted!"));
        SignedIn.tap(SignedIn.tappable(SignedIn.dialog().getWindow().getDecorView(), "Confirm"));
        assertEquals(0, ((List<?>) SignedIn.get(user, "favourites")).size());
        assertEquals("Location removed from favourites.", ShadowToast.getTextOfLatestToast());
    }

    /** On the pick & drop map, FavouriteLocationDialog saves the drop as the user's Home; the address screen lists it. */
    @Test
    public void dropSavedAsFavouriteOnTheMap() throws Exception {
        Object user = SignedIn.user("9500000006");
        HomeActivity home = searchDrop();
        SignedIn.tap(home.findViewById(R.id.btn_confirm));
        RidesTest.okDialog();
        SignedIn.tap(home.getSupportFragmentManager().findFragmentByTag("picksummary").getView().findViewById(R.id.constraint_map));
        TextView drop = home.findViewById(R.id.tvDestLoc);
        drop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, drop.getRight(), 0, 0));
        Dialog favourite = SignedIn.dialog();
        ((EditText) favourite.findViewById(R.id.tvaddname)).setText("Mum's place");
        // A save the server can't answer leaves no loader up; the dialog stays for the next try.
        SignedIn.unreachable(() -> SignedIn.tap(favourite.findViewById(R.id.tvSaveAddresses)));
        assertFalse(SignedIn.loaderShown());
        SignedIn.tap(favourite.findViewById(R.id.tvSaveAddresses));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("Location saved as Home"));
        // The dialog's Home (its first label) replaced the one the pin screen saved.
        List<?> favourites = (List<?>) SignedIn.get(user, "favourites");
        String saved = String.valueOf(favourites);
        assertTrue(saved, favourites.size() == 1 && saved.contains("\"location_type\":\"Home\"")
                && saved.contains("\"nick_name\":\"Mum's place\"") && saved.contains("\"location_lat_lng\":\"12.9784,77.6408\""));

        SignedIn.tap(home.findViewById(R.id.toolbar_address));
        Activity select = AppRunner.follow(home);
        assertTrue(SignedIn.screen(select), SignedIn.screen(select).contains("Mum's place"));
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
