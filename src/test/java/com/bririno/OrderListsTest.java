/*
 * Drives the order screens end to end: each test signs a user in, and all but the drawer test book
 * an order straight at the backend over HTTP with that user's token before the home activity
 * starts. The tests then reach a list through the drawer menu and open details, tracking, cancel
 * sheets, invoices or ratings by tapping inside the row that reads "Order #" and the id. They
 * check the screen's texts and also the backend's own order records through FoodTestSupport.store.
 * FoodTestSupport.age moves an order on, and most tests age it before starting the app so the
 * first list load already shows that state. The pickDrop, drive and food helpers build the booking
 * forms, and drive and food take an extra query suffix.
 */
package com.bririno;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.navigation.NavigationView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Order lists from the start, reached through the drawer. Signing in: the user is created in the
 * stand-in and the sign-up path's preferences are written (FoodTestSupport.signIn). The orders
 * are created in the stand-in directly (its booking endpoints, with the user's token).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h3000dp")
public class OrderListsTest {

    /**
     * Fires a drawer item through the navigation menu's performIdentifierAction, so the drawer is
     * never opened or swiped. The 2500 advance before it gives the home screen time to load, and
     * the 2000 pass after it gives the chosen screen time to fetch and draw its list. Callers read
     * the screen only after this returns.
     */
    private static void drawer(Activity home, int itemId) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        AppRunner.advance(2500);
        nav.getMenu().performIdentifierAction(itemId, 0);
        FoodTestSupport.pass(2000);
    }

    private static org.json.JSONObject pickDrop(String token) throws Exception {
        // Books a pick & drop order and returns the backend's JSON reply, whose uid and
        // grand_total the tests read. The pick date is now plus 3 * 86400000 ms (three days),
        // formatted yyyy-M-d without zero padding. bookingShowsInMyOrdersWithItsDetails expects
        // the same day plus three in its Scheduled At line, so the two must change together.
        String r = FoodTestSupport.post("backend.example/api/pay-pickdrop", "service_id=3&category_id=31"
                + "&from_location=MG%20Road&from_lat_lng=12.9756,77.6067&to_location=Indiranagar&to_lat_lng=12.9784,77.6408"
                + "&pick_name=Asha&pick_phone=9876500201&drop_name=Ravi&drop_phone=9876500202&item_name=Books"
                + "&weight=2&payment_mode=COD&payment_status=pending&pick_time=10:19:00&pick_date="
                + new java.text.SimpleDateFormat("yyyy-M-d").format(new java.util.Date(System.currentTimeMillis() + 3 * 86400000L)), token);
        return new org.json.JSONObject(r);
    }

    private static org.json.JSONObject drive(String token, String extra) throws Exception {
        // Books a drive-me trip. extra is appended to the form as is, so a non-empty value must
        // start with "&", as the schedule_timestamp passed by
        // driveIsCancelledWithAReasonFromTracking does. The reply's order_id is a plain number
        // that the tests parse straight into the key of the backend's orders map.
        String r = FoodTestSupport.post("backend.example/api/confirm-drive-trip", "service_id=3&category_id=32"
                + "&from_location=MG%20Road&from_lat_lng=12.9756,77.6067&to_location=Indiranagar&to_lat_lng=12.9784,77.6408"
                + "&hours=2&trip_type=0&vehicle=1&car_model=Sedan&payment_mode=COD&payment_status=pending" + extra, token);
        return new org.json.JSONObject(r);
    }

    /** Ticks a cancel reason: the check of the row that shows it (the reason's text, beside the check, takes no tap). */
    private static void reason(android.view.View sheet, String text) {
        // Starts at the view whose text matches and climbs its parents until the next parent is
        // the RecyclerView, which leaves row as the list item itself; tapping that item's tap
        // target then ticks the check. The text must sit inside a RecyclerView row, or the climb
        // runs out of View parents and fails on a cast or null.
        android.view.View row = FoodTestSupport.find(sheet, text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        FoodTestSupport.tap(HomeTest.tapTarget(row));
    }

    private static String food(String token, String extra) throws Exception {
        // Places a food order of one SR-PANEER item. The JSON item list is URL-encoded because its
        // quotes, braces and commas would otherwise break the form body. Only the uid is returned,
        // and the tests drop its first two characters wherever they need the numeric order key.
        String r = FoodTestSupport.post("backend.example/api/pay-food", "items=" + java.net.URLEncoder.encode(
                "[{\"sku\":\"SR-PANEER\",\"qty\":1}]", "UTF-8") + "&client_id=201&payment_mode=COD&payment_status=pending"
                + "&to_location=Indiranagar&to_lat_lng=12.9784,77.6408" + extra, token);
        return new org.json.JSONObject(r).getString("uid");
    }

    /** A drive-me booking shows under My Drives, without the empty list's message and Shop Now. */
    @Test
    public void driveShowsInMyDrives() throws Exception {
        String[] user = FoodTestSupport.signIn("9876500112");
        org.json.JSONObject booked = drive(user[1], "");
        String id = booked.getString("order_id");
        // The booking exists before the app starts, so the first load of My Drives already
        // includes it; user[1] is the token also sent as the Bearer header.
        androidx.fragment.app.FragmentActivity home = (androidx.fragment.app.FragmentActivity) AppRunner.start();
        drawer(home, R.id.nav_my_drives);

        List<String> list = AppRunner.texts(FoodTestSupport.top(home));
        // The list's texts are the failure message, so a failure shows what was on screen. The
        // hidden empty message and Shop Now show the list is not treated as empty.
        assertTrue(list.toString(), list.contains("Order #" + id) && list.contains("Sedan") && list.contains("Rs. " + booked.getString("grand_total"))
                && list.contains("Order placed") && !FoodTestSupport.top(home).findViewById(R.id.tvCartEmptyMsg).isShown()
                && !FoodTestSupport.top(home).findViewById(R.id.btnShopNow).isShown());
    }

    /** The drawer's Offers (the Food offer lists its categories; Shop Now only for no offers), We Care (a contact dials or mails) and Settings (terms, privacy, rate). */
    @Test
    public void drawerOpensOffersWeCareAndSettings() throws Exception {
        String[] user = FoodTestSupport.signIn("9876500118");
        androidx.fragment.app.FragmentActivity home = (androidx.fragment.app.FragmentActivity) AppRunner.start();
        android.view.Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // The four titles are joined in this order, so one check covers both their labels and
        // their presence in the menu.
        org.junit.Assert.assertEquals("My Orders Offers We Care Settings", menu.findItem(R.id.nav_my_orders).getTitle() + " "
                + menu.findItem(R.id.nav_offers).getTitle() + " " + menu.findItem(R.id.nav_we_care).getTitle() + " " + menu.findItem(R.id.nav_settings).getTitle());
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());

        // The recorder is set up before the drawer fires, since opening Offers sends the request.
        // Exactly one call carrying the signed-in token is expected.
        List<String> offersAuthorization = SignedIn.authorizations("get-offers-new");
        drawer(home, R.id.nav_offers);
        org.junit.Assert.assertEquals(List.of("Bearer " + user[1]), offersAuthorization);
        androidx.recyclerview.widget.RecyclerView offers = FoodTestSupport.top(home).findViewById(R.id.offers_recycleview);
        // The row count is compared with the length of the offers array the backend returns to the
        // same user, fetched again here with the same token.
        org.junit.Assert.assertEquals(new org.json.JSONObject(FoodTestSupport.get("backend.example/api/get-offers-new", user[1]))
                .getJSONArray("offers").length(), offers.getAdapter().getItemCount());
        assertTrue("Shop Now belongs to the empty list", !FoodTestSupport.top(home).findViewById(R.id.btnShopNow).isShown());
        FoodTestSupport.tap(HomeTest.tapTarget(HomeTest.row(home, R.id.offers_recycleview, 1))); // the Food offer lists the food categories
        String cats = String.valueOf(AppRunner.texts(HomeTest.shown(home, com.bririno.home.AllCategoryFragment.class).getView()));
        assertTrue(cats, cats.contains("Restaurants") && !cats.contains("Staples"));

        drawer(home, R.id.nav_we_care);
        FoodTestSupport.tap(home, "+910000000000");
        // Tapping the number starts a DIAL intent. getSchemeSpecificPart drops the tel scheme, so
        // only the number is compared.
        android.content.Intent dial = app.getNextStartedActivity();
        org.junit.Assert.assertEquals("android.intent.action.DIAL +910000000000", dial.getAction() + " " + dial.getData().getSchemeSpecificPart());
        FoodTestSupport.tap(home, "support@shop.example");
        // The mail contact starts an intent that wraps the mail intent in EXTRA_INTENT, as a
        // chooser does. The first EXTRA_EMAIL address of the inner intent is checked.
        android.content.Intent mail = app.getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        org.junit.Assert.assertEquals("support@shop.example", mail.getStringArrayExtra(android.content.Intent.EXTRA_EMAIL)[0]);

        drawer(home, R.id.nav_settings);
        // Each row holds the view id to tap, the endpoint serving that text, and the JSON key
        // under which its value sits.
        for (String[] policy : new String[][]{{"txttc", "get-terms2", "Terms"}, {"txt_privacypolicy", "get-privacy2", "privacy"}}) {
            // asked while the server is out of reach, the policy leaves no loader up
            SignedIn.unreachable(() -> FoodTestSupport.tapId(home, policy[0]));
            org.junit.Assert.assertFalse(policy[1], SignedIn.loaderShown());
            // A second tap, now with the server reachable, opens the policy dialog.
            FoodTestSupport.tapId(home, policy[0]);
            // The expected text is fetched from the endpoint with the same token, so the check
            // holds whatever text the backend serves.
            String text = new org.json.JSONObject(FoodTestSupport.get("stackroger.com/api/" + policy[1], user[1])).getJSONObject(policy[2]).getString("value");
            androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(text, AppRunner.texts(d.getWindow().getDecorView()).contains(text));
            // Closing the dialog with its positive button keeps the next loop pass from reading
            // this dialog as the latest one.
            d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        FoodTestSupport.tapId(home, "tvgotoplaystore");
        // Rate opens the store page through a market: link for the app's package.
        org.junit.Assert.assertEquals("market://details?id=com.bririno", app.getNextStartedActivity().getDataString());
    }

    /** A pick & drop booking shows under My Orders (no empty list's message or Shop Now), and its details open from the list with the booked day. */
    @Test
    public void bookingShowsInMyOrdersWithItsDetails() throws Exception {
        String[] user = FoodTestSupport.signIn("9876500111");
        org.json.JSONObject booked = pickDrop(user[1]);
        String uid = booked.getString("uid");
        androidx.fragment.app.FragmentActivity home = (androidx.fragment.app.FragmentActivity) AppRunner.start();
        drawer(home, R.id.nav_my_orders);

        List<String> list = AppRunner.texts(FoodTestSupport.top(home));
        java.util.Calendar placed = java.util.Calendar.getInstance();
        // The placed time comes from the backend's stored order. The uid loses its BR prefix to
        // give the map key, and createdAt is cut to whole seconds before it is formatted the way
        // the list row shows it. For example, 123456 ms becomes 123000.
        placed.setTimeInMillis((Long) FoodTestSupport.field(((java.util.Map<?, ?>) FoodTestSupport.field(FoodTestSupport.store(), "orders"))
                .get(Integer.parseInt(uid.replaceAll("^BR", ""))), "createdAt") / 1000 * 1000);
        assertTrue(list.toString(), list.contains("Order #" + uid) && list.contains("Pick & Drop") && list.contains("Order placed")
                && list.contains(app.util.DateFormatter.format(placed, "%DD% %dd%, %MM% %y% | %kk%:%ii% %AA%")) && !FoodTestSupport.top(home).findViewById(R.id.tvCartEmptyMsg).isShown()
                && !FoodTestSupport.top(home).findViewById(R.id.btnShopNow).isShown());
        // tapIn presses the named button inside the row whose text is this order number, so other
        // rows in the list are not hit.
        FoodTestSupport.tapIn(home, "Order #" + uid, "btnViewDetailsOpenMO");
        List<String> details = AppRunner.texts(FoodTestSupport.top(home));
        assertTrue(details.toString(), details.contains("Order #" + uid) && details.contains("Rs. " + booked.getString("grand_total"))
                && details.contains("Indiranagar") && details.contains("Total") && details.contains("Scheduled At "
                + app.util.DateFormatter.format(new java.util.GregorianCalendar(java.util.TimeZone.getDefault()) {{ add(DAY_OF_MONTH, 3); }}, "%DD% %dd%, %MM% %y%"))
                && home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof com.bririno.home.orders.MyOrderDetailsFragment);
        // the price line reads key then value: the value beside its key, in one row, after it
        android.view.View key = FoodTestSupport.find(FoodTestSupport.top(home).findViewById(R.id.recycler_amountbreakdown), "Total");
        // The value is looked up in the key's own parent, so it must be the txtvalue of that same
        // row. Its text uses "Rs " where the list uses "Rs. ".
        android.widget.TextView value = ((android.view.View) key.getParent()).findViewById(R.id.txtvalue);
        assertTrue(value.getText().toString(), value.getText().toString().startsWith("Rs "));
        SignedIn.oneRow(key, value);
    }

    /** Tracking a booking whose partner is on the way in shows the steps and ETA; "call" dials the partner. */
    @Test
    public void trackingShowsTheStepsAndCallsThePartner() throws Exception {
        String[] user = FoodTestSupport.signIn("9876500113");
        String uid = pickDrop(user[1]).getString("uid");
        // Aging by 60 puts the booking at the stage where a partner is assigned, which the
        // tracking screen must show.
        FoodTestSupport.age(uid, 60);
        androidx.fragment.app.FragmentActivity home = (androidx.fragment.app.FragmentActivity) AppRunner.start();
        drawer(home, R.id.nav_my_orders);
        FoodTestSupport.tapIn(home, "Order #" + uid, "btnTrackOrderMO");

        List<String> track = AppRunner.texts(FoodTestSupport.top(home));
        // The ETA must be a whole number of minutes; the regex runs over the list's joined text.
        assertTrue(track.toString(), home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof app.detail.LiveTrackFragment
                && track.contains("Partner assigned") && track.toString().matches(".*ETA : \\d+ mins.*"));
        FoodTestSupport.tapId(home, "rl_call_delivery_partner");
        // The partner's number is fetched with the numeric order id, which is the uid without its
        // two-character prefix. The dialled number must equal what the backend gives.
        String partner = new org.json.JSONObject(FoodTestSupport.get("backend.example/api/get-delivery-boy-contact2?order_id="
                + uid.substring(2), user[1])).getString("delivery_boy_mobile");
        android.content.Intent call = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(android.content.Intent.ACTION_CALL, call.getAction());
        org.junit.Assert.assertEquals("tel:" + partner, call.getDataString());
    }

    /** A drive booked for later is cancelled from its tracking with a reason; tracking stops offering cancel, Back returns to My Drives. */
    @Test
    public void driveIsCancelledWithAReasonFromTracking() throws Exception {
        String[] user = FoodTestSupport.signIn("9876500115");
        // The schedule is now in seconds plus 7200, two hours ahead, so the drive is still
        // upcoming and cancel is offered.
        String id = drive(user[1], "&schedule_timestamp=" + (System.currentTimeMillis() / 1000 + 7200)).getString("order_id");
        androidx.fragment.app.FragmentActivity home = (androidx.fragment.app.FragmentActivity) AppRunner.start();
        drawer(home, R.id.nav_my_drives);
        FoodTestSupport.tapIn(home, "Order #" + id, "btnTrackOrderMO");
        FoodTestSupport.tapId(home, "rl_cancel_order");
        // The cancel sheet is the latest dialog; its decor view is searched for both the reason
        // and the Reason text.
        android.view.View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        reason(sheet, "Delivery is taking too long");
        // The tap on the text Reason submits the sheet. The checks that follow read the backend's
        // record directly rather than the screen.
        FoodTestSupport.tap(sheet, "Reason");

        // Drive ids have no prefix, so order_id parses straight into the orders map key.
        Object o = ((java.util.Map<?, ?>) FoodTestSupport.field(FoodTestSupport.store(), "orders")).get(Integer.parseInt(id));
        assertTrue((Boolean) FoodTestSupport.field(o, "cancelled"));
        org.junit.Assert.assertEquals("Delivery is taking too long",
                ((com.google.gson.JsonObject) FoodTestSupport.field(o, "data")).get("cancel_reason").getAsString());
        // Once cancelled, the cancel control is GONE, not just disabled.
        org.junit.Assert.assertEquals(android.view.View.GONE, home.findViewById(R.id.rl_cancel_order).getVisibility());
        // Back from tracking must land on My Drives; the 1500 pass lets the fragment change
        // complete.
        home.onBackPressed();
        FoodTestSupport.pass(1500);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof com.bririno.home.orders.MyDrivesFragment);
    }

    /** Tracking refreshes on the service's tick; once the drive is completed the screen returns to My Drives. */
    @Test
    public void trackingReturnsToMyDrivesWhenTheDriveEnds() throws Exception {
        String[] user = FoodTestSupport.signIn("9876500117");
        String id = drive(user[1], "").getString("order_id");
        // Aged by 200 first, so the drive is in progress when tracking opens.
        FoodTestSupport.age(id, 200);
        androidx.fragment.app.FragmentActivity home = (androidx.fragment.app.FragmentActivity) AppRunner.start();
        drawer(home, R.id.nav_my_drives);
        FoodTestSupport.tapIn(home, "Order #" + id, "btnTrackOrderMO");
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof app.detail.LiveTrackFragment);
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        // Robolectric records started services without running them. The loop skips other services
        // the app started until it finds the location service's intent, and fails on null if none
        // was started.
        android.content.Intent started = app.getNextStartedService();
        while (!started.getComponent().getClassName().endsWith(".LiveTrackLocationService")) {
            started = app.getNextStartedService();
        }
        // The service is built from that same intent and given onCreate and onStartCommand by
        // hand, so its ticks run.
        org.robolectric.android.controller.ServiceController<com.bririno.home.orders.livetrack.LiveTrackLocationService> service =
                org.robolectric.Robolectric.buildService(com.bririno.home.orders.livetrack.LiveTrackLocationService.class, started).create().startCommand(0, 1);
        try {
            // Another 200, 400 in all, marks the drive completed for the next tick to see.
            FoodTestSupport.age(id, 400);
            // The sleep is real time, one service interval plus 500 ms, so that a tick is due
            // before pass runs the main looper.
            Thread.sleep(com.bririno.home.orders.livetrack.LiveTrackLocationService.intervalMillis + 500);
            FoodTestSupport.pass(1500);
            assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof com.bririno.home.orders.MyDrivesFragment);
        } finally {
            // Destroying the service in finally stops its ticks even when the assertion fails, so
            // it does not run on into later tests.
            service.destroy();
        }
    }

    /** A food order scheduled for later today (a time alone) waits; it is tracked from the food orders and cancelled there with a reason. */
    @Test
    public void foodOrderIsTrackedAndCancelled() throws Exception {
        String[] user = FoodTestSupport.signIn("9876500116");
        String uid = food(user[1], "&pick_date=&schedule_time=23:59");
        FoodTestSupport.age(uid, 400);
        androidx.fragment.app.FragmentActivity home = (androidx.fragment.app.FragmentActivity) AppRunner.start();
        drawer(home, R.id.nav_my_food_orders);
        FoodTestSupport.tapIn(home, "Order #" + uid, "btnTrackOrderMO");
        // Food tracking is its own activity, so the test follows the activity the tap started and
        // reads and taps in it rather than in home.
        androidx.fragment.app.FragmentActivity track = (androidx.fragment.app.FragmentActivity) AppRunner.follow(home);
        FoodTestSupport.pass(1500);
        assertTrue(AppRunner.texts(track.getWindow().getDecorView()).contains("Order placed"));
        FoodTestSupport.tap(track.findViewById(R.id.rl_cancel_order));
        android.view.View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        reason(sheet, "Changed my mind");
        FoodTestSupport.tap(sheet, "Reason");

        // Food uids carry a two-character prefix, dropped here to reach the numeric key.
        Object o = ((java.util.Map<?, ?>) FoodTestSupport.field(FoodTestSupport.store(), "orders")).get(Integer.parseInt(uid.substring(2)));
        assertTrue((Boolean) FoodTestSupport.field(o, "cancelled"));
        org.junit.Assert.assertEquals("Changed my mind",
                ((com.google.gson.JsonObject) FoodTestSupport.field(o, "data")).get("cancel_reason").getAsString());
        org.junit.Assert.assertEquals(android.view.View.GONE, track.findViewById(R.id.rl_cancel_order).getVisibility());
    }

    /** A tracked food order that is delivered (703) ends the tracking screen and opens the order list over home. */
    @Test
    public void trackingOfADeliveredFoodOrderReturnsToTheOrders() throws Exception {
        String[] user = FoodTestSupport.signIn("9876500122");
        String uid = food(user[1], "");
        // The first 200 makes the order trackable; the second 200, before the tick, makes it
        // delivered.
        FoodTestSupport.age(uid, 200);
        androidx.fragment.app.FragmentActivity home = (androidx.fragment.app.FragmentActivity) AppRunner.start();
        drawer(home, R.id.nav_my_food_orders);
        FoodTestSupport.tapIn(home, "Order #" + uid, "btnTrackOrderMO");
        android.app.Activity track = AppRunner.follow(home);
        FoodTestSupport.pass(1500);
        assertTrue(track instanceof com.bririno.home.food.livetrack.FoodLiveTrackActivity && !track.isFinishing());
        FoodTestSupport.age(uid, 200);
        // The service's static listener is ticked by hand, so no service or wait is needed; the
        // screen must react by finishing.
        com.bririno.home.orders.livetrack.LiveTrackLocationService.listener.onTick();
        FoodTestSupport.pass(1500);
        assertTrue(track.isFinishing());
        // The activity that the finishing tracking screen started is followed, to check that My
        // Orders fills its container.
        androidx.fragment.app.FragmentActivity next = (androidx.fragment.app.FragmentActivity) AppRunner.follow(track);
        FoodTestSupport.pass(2500);
        assertTrue(next.getSupportFragmentManager().findFragmentById(R.id.container) instanceof com.bririno.home.orders.MyOrdersFragment);
    }

    /** A delivered booking's details open its invoice at the link the details reply gives; the stand-in serves that page. */
    @Test
    public void deliveredBookingOpensItsInvoice() throws Exception {
        String[] user = FoodTestSupport.signIn("9876500119");
        String uid = pickDrop(user[1]).getString("uid");
        FoodTestSupport.age(uid, 400);
        androidx.fragment.app.FragmentActivity home = (androidx.fragment.app.FragmentActivity) AppRunner.start();
        drawer(home, R.id.nav_my_orders);
        ((com.google.android.material.tabs.TabLayout) home.findViewById(R.id.tabLayoutMyOrders)).getTabAt(1).select();
        // Tab 1 holds the past orders, where the delivered booking is listed; the pass lets that
        // list load before the row is tapped.
        FoodTestSupport.pass(1500);
        FoodTestSupport.tapIn(home, "Order #" + uid, "btnViewDetailsOpenMO");
        // The details screen loads the invoice in a WebView, and the last URL it loaded is
        // compared with the link built from the uid.
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) home.findViewById(R.id.invoiceView)).getLastLoadedUrl();
        org.junit.Assert.assertEquals("https://backend.example/invoice/" + uid, url);
        assertTrue(FoodTestSupport.get(url.substring("https://".length()), user[1]).contains("Invoice " + uid));
    }

    /** A delivered booking is rated from the past orders; the stand-in stores the rating. */
    @Test
    public void deliveredBookingIsRatedFromPastOrders() throws Exception {
        String[] user = FoodTestSupport.signIn("9876500114");
        String uid = pickDrop(user[1]).getString("uid");
        // Aged by 400, so the booking is delivered and listed in past orders, where rating is
        // offered.
        FoodTestSupport.age(uid, 400);
        androidx.fragment.app.FragmentActivity home = (androidx.fragment.app.FragmentActivity) AppRunner.start();
        drawer(home, R.id.nav_my_orders);
        com.google.android.material.tabs.TabLayout tabs = home.findViewById(R.id.tabLayoutMyOrders);
        tabs.getTabAt(1).select();
        FoodTestSupport.pass(1500);
        assertTrue(AppRunner.texts(FoodTestSupport.top(home)).contains("Delivered"));
        FoodTestSupport.tapIn(home, "Order #" + uid, "btnRateNReviewMO");
        assertTrue(AppRunner.texts(FoodTestSupport.top(home)).contains(uid));
        ((android.widget.RatingBar) home.findViewById(R.id.tvrating)).setRating(3.5f);
        ((android.widget.EditText) home.findViewById(R.id.edt_review)).setText("On time, careful with the books");
        FoodTestSupport.tapId(home, "submit");
        Object o = ((java.util.Map<?, ?>) FoodTestSupport.field(FoodTestSupport.store(), "orders")).get(Integer.parseInt(uid.substring(2)));
        // assertEquals compares objects here, so the stored rating must be the Double 3.5 and not
        // a float or string.
        org.junit.Assert.assertEquals(3.5, FoodTestSupport.field(o, "rating"));
        org.junit.Assert.assertEquals("On time, careful with the books", FoodTestSupport.field(o, "review"));
        // the past orders list shows the rating given
        home = (androidx.fragment.app.FragmentActivity) AppRunner.start();
        drawer(home, R.id.nav_my_orders);
        ((com.google.android.material.tabs.TabLayout) FoodTestSupport.top(home).findViewById(R.id.tabLayoutMyOrders)).getTabAt(1).select();
        FoodTestSupport.pass(1500);
        assertTrue(AppRunner.texts(FoodTestSupport.top(home)).toString(), AppRunner.texts(FoodTestSupport.top(home)).contains("Rated 3.5"));
    }
}
