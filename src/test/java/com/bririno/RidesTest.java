/*
 * Books the ride services end to end through the real screens. A user is created in the backend
 * and its session written to the app's preferences; the home's tiles open each flow, and chosen
 * places come back the way SelectLocationActivity's result would bring them. Each booking is then
 * read back from RideStandIn.orders and compared with what the summary showed: the fare, the
 * payment mode, a monthly plan, a coupon and the Drive Me hours picker. Helpers find views by
 * their trimmed text, tap the nearest ancestor with a click listener, scroll a view fully into the
 * window and draw drawables so their pixels can be compared. Rent Me tasks kept in Room are read
 * on a worker thread.
 */
package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import backend.RideStandIn;

/** Pick & drop, drive-me and rent-me, from the home tile of mode "R" to the booking the stand-in stores. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RidesTest {

    /**
     * Signs in by creating the user through the stand-in's sign-up steps and storing what the app's
     * OTP sign-in stores (access_token, user_id, phonenumber, login; HomeActivity turns login 1 into 2),
     * with location granted at Cubbon Park; then starts the app at its launcher.
     */
    static String[] signedIn(String mobile, String name) {
        // The returned array holds the user's id, access token and referral code in that order;
        // the first two are stored here under user_id and access_token.
        String[] u = RideStandIn.newUser(AppRunner.backend(), mobile, name, "");
        Context app = RuntimeEnvironment.getApplication();
        // commit rather than apply, so the values are written before the app that reads them
        // starts.
        app.getSharedPreferences("com.chotabeta", Context.MODE_PRIVATE).edit().putString("login", "2")
                .putString("access_token", u[1]).putString("user_id", u[0]).putString("phonenumber", mobile)
                .putString("user_name", name).putBoolean("first", false).commit();
        SignedIn.device(12.9716, 77.5946);
        return u;
    }

    /**
     * The same preferences file signedIn writes; choose writes the location screen's answer into
     * it.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.chotabeta", Context.MODE_PRIVATE);
    }

    /**
     * A view that is not VISIBLE ends the search of its whole subtree, so text under a GONE or
     * INVISIBLE parent is never matched. Children are tried last to first, so of two views with
     * the same text the later child is returned.
     */
    static View find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Taps the item showing text under root: the view itself or its listening ancestor. */
    static void click(View root, String text) {
        // A person looks at a screen for a moment before tapping (the lists drop taps within 1.5 s).
        AppRunner.advance(2000);
        View v = find(root, text);
        assertTrue("on screen: " + text + " in " + AppRunner.texts(root), v != null);
        // Climbs parents until one has a click listener, since the text view itself may have none
        // while a row holding it does. If no ancestor up to the root has one, v ends null and the
        // next assertion fails.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertTrue("clickable: " + text, v != null);
        SignedIn.shown(v).performClick();
        AppRunner.settle();
    }

    /** Opens the ride sub-service from the home tile of mode "R". */
    static Activity openRide(String subService) {
        // Each test opens its flow on a freshly started home, so the tiles are tapped in the order
        // a person would use.
        Activity home = AppRunner.start();
        // Rent Me is a service of its own (the summary books tasks only off the single-trip service "3");
        // its one category opens straight from its tile.
        if ("Rent Me".equals(subService)) {
            click(home.findViewById(R.id.rvMainServices), subService);
            return home;
        }
        click(home.findViewById(R.id.rvMainServices), "Pick & Drop");
        click(home.findViewById(R.id.rvSubServicesSqr), subService);
        return home;
    }

    /**
     * Chooses a place in SelectLocationActivity as that screen hands it back: it stores the address
     * and position under findaddressstring/findlatlong and finishes with the request's code.
     */
    static void choose(Activity home, int field, String address, String latLng) {
        SignedIn.shown(home.findViewById(field)).performClick();
        AppRunner.settle();
        // The launch must be SelectLocationActivity started for a result; its request code is
        // replayed below as the result code.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.bririno.home.location.SelectLocationActivity", started.intent.getComponent().getClassName());
        // Takes the same launch off the application's record too, so later getNextStartedActivity
        // checks on the application see only what comes after it.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        prefs().edit().putString("find_cancel", "0").putString("findAddress", "1").putString("findaddressstring", address)
                .putString("findlatlong", latLng).commit();
        // No Intent data is passed: the home reads the answer from the preferences written just
        // above, and the request code comes back as the result code.
        shadowOf(home).receiveResult(started.intent, started.requestCode, null);
        AppRunner.settle();
    }

    /** Confirms the date picker the summary opens on its earliest date. */
    static void okDialog() {
        // The latest dialog is cast to AlertDialog; a date picker dialog is one, and its positive
        // button accepts the date it opened on.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("a dialog is open", d != null && d.isShowing());
        ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
    }

    /** The nearest scrolling view (NestedScrollView or ScrollView) holding v, or null. */
    static ViewGroup scroller(View v) {
        // Stops when a parent is no longer a View, as at the window's root, and then returns null.
        for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof androidx.core.widget.NestedScrollView || p instanceof android.widget.ScrollView) {
                return (ViewGroup) p;
            }
        }
        return null;
    }

    /** As a person's swipe does, scrolls the screen until v shows whole in the window; fails if it can't. */
    static void reach(View v) {
        // Used only in the failure message: the resource entry name, or the view's toString when
        // it has no id.
        String name = v.getId() == View.NO_ID ? String.valueOf(v) : v.getResources().getResourceEntryName(v.getId());
        ViewGroup s = scroller(v);
        android.graphics.Rect r = new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight());
        if (s != null) {
            // Converts v's bounds into the scroller's content coordinates, then scrolls so v's
            // bottom meets the scroller's bottom. A bottom at 2600 in an 1800-pixel-high scroller
            // scrolls to 800; a bottom at 500 gives max(0, -1300) = 0, so no scroll.
            s.offsetDescendantRectToMyCoords(v, r);
            s.scrollTo(0, Math.max(0, r.bottom - s.getHeight()));
            AppRunner.settle();
        }
        android.graphics.Rect shown = new android.graphics.Rect();
        // Whole means the globally visible part is as tall as the view; a view cut by the window's
        // edge has a shorter visible rect and fails.
        assertTrue(name + " shows whole in the window: " + v.getWidth() + " x " + v.getHeight() + ", visible " + shown,
                v.isShown() && v.getHeight() > 0 && v.getGlobalVisibleRect(shown) && shown.height() == v.getHeight());
    }

    /** Draws a drawable at 48 x 48, to tell its art apart from another's whatever class Glide or the layout gave it. */
    static android.graphics.Bitmap art(android.graphics.drawable.Drawable d) {
        // With a null drawable the blank bitmap is returned, so two null drawables compare as the
        // same art.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(48, 48, android.graphics.Bitmap.Config.ARGB_8888);
        if (d != null) {
            // a copy, so the view's own drawable keeps its bounds
            android.graphics.drawable.Drawable c = d.getConstantState() != null ? d.getConstantState().newDrawable().mutate() : d;
            c.setBounds(0, 0, 48, 48);
            c.draw(new android.graphics.Canvas(b));
        }
        return b;
    }

    @Test
    public void pickAndDropIsBookedFromTheHomeTile() throws Exception {
        String[] u = signedIn("9876500011", "Asha");
        Activity home = openRide("Pick & Drop");
        // Only the drop is chosen; confirming opens the summary, and okDialog accepts its date.
        choose(home, R.id.edtlocationsearchdrop, "Indiranagar, 100 Feet Road, Example City 560038", "12.9784,77.6408");
        SignedIn.shown(home.findViewById(R.id.btn_confirm)).performClick();
        AppRunner.settle();
        okDialog();
        String time = ((TextView) home.findViewById(R.id.tvEstimatedTimeValueSummary)).getText().toString();
        // The estimated time is whole minutes followed by "min.".
        assertTrue(time, time.matches("\\d+ min\\."));
        // each payment mode is one row: its name with its tick beside it
        SignedIn.oneRow(home.findViewById(R.id.tvPayOnline), home.findViewById(R.id.imgPayOnlineCheck));
        SignedIn.oneRow(home.findViewById(R.id.tvPayOnDelivery), home.findViewById(R.id.imgPayOnDeliveryCheck));
        SignedIn.oneRow(home.findViewById(R.id.tvCashOnDelivery), home.findViewById(R.id.imgCashOnDeliveryCheck));
        SignedIn.shown(home.findViewById(R.id.imgCashOnDeliveryCheck)).performClick();
        // The charges are read after cash is chosen, so the booked amount is compared with the
        // fare for that mode.
        String total = ((TextView) home.findViewById(R.id.tvChargesValueSummary)).getText().toString();
        SignedIn.shown(home.findViewById(R.id.btn_paynow_pickdrop)).performClick();
        AppRunner.settle();

        // Exactly one pickdrop order exists for this user: the chosen drop, COD, and the shown
        // total as _amount to within 0.001, above 40.
        List<JsonObject> booked = RideStandIn.orders(AppRunner.backend(), u[0], "pickdrop");
        assertEquals(1, booked.size());
        JsonObject b = booked.get(0);
        assertEquals("12.9784,77.6408", b.get("drop_lat_lng").getAsString());
        assertEquals("COD", b.get("payment_mode").getAsString());
        assertEquals(Double.parseDouble(total), b.get("_amount").getAsDouble(), 0.001);
        assertTrue(total, Double.parseDouble(total) > 40);
        android.app.Dialog placed = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(placed.isShowing());
        // Go to orders starts the next screen with open=orders.
        click(placed.getWindow().getDecorView(), "Go to orders");
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("orders", next.getStringExtra("open"));
    }

    /**
     * A user without saved places finds the drop by place search: one the stand-in does not serve
     * gets the app's message, a served one comes back; the pick is searched too. (Mode M answers 107 for
     * the drop and 108 for the pick; the screen goes by its own request codes.) The fare shown for the
     * hours picked is the one booked.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = {GazetteerGeocoder.class, SelectLocationTest.WorkerThreadFilter.class})
    public void driveMeIsBookedFromTheHomeTile() throws Exception {
        String[] u = signedIn("9876500012", "Ravi");
        // Starts the app and taps the two tiles itself, then confirms before any drop is chosen,
        // which only shows a toast.
        Activity home = SignedIn.start();
        click(home.findViewById(R.id.rvMainServices), "Pick & Drop");
        click(home.findViewById(R.id.rvSubServicesSqr), "Drive Me");
        SignedIn.shown(home.findViewById(R.id.btn_confirm)).performClick();
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.endsWith("Please Select Drop Location"));
        SignedIn.tap(home.findViewById(R.id.edtlocationsearchdrop));
        Activity select = AppRunner.follow(home);
        // A place the backend does not serve brings up the change-location dialog; its button goes
        // back to the search so another place can be tried.
        SelectLocationTest.searchPlace(select, "Far Hills", "Far Hills");
        assertTrue(SignedIn.dialogText(), SignedIn.dialogText().contains("Please change your location"));
        SignedIn.tap(SignedIn.dialog().findViewById(R.id.tv_changelocation));
        SelectLocationTest.searchPlace(select, "Ulsoor", "Ulsoor");
        SelectLocationTest.confirmPin(select, home, "Ulsoor", "Flat 9", 107);
        SignedIn.tap(home.findViewById(R.id.edtlocationsearch));
        select = AppRunner.follow(home);
        // The saved place (the drop) is matched first; one more letter goes to place search.
        ((TextView) select.findViewById(R.id.edtlocationsearch)).setText("MG Roa");
        SignedIn.later();
        SelectLocationTest.searchPlace(select, "MG Road", "MG Road");
        SelectLocationTest.confirmPin(select, home, "MG Road", "Flat 2", 108);
        // With both places set, confirm opens the Drive Me step; round trip is chosen before
        // booking, and okDialog accepts the date.
        SignedIn.shown(home.findViewById(R.id.btn_confirm)).performClick();
        AppRunner.settle();
        SignedIn.shown(home.findViewById(R.id.tvRoundTripDriveMe)).performClick();
        SignedIn.shown(home.findViewById(R.id.btnBookDriveMe)).performClick();
        AppRunner.settle();
        okDialog();
        // The hours picker runs from the terms' 2 hours to 12; its last entry can be picked, then it is
        // swiped to 9.5 hours and settles there; the summary recomputes the fare.
        RecyclerView hours = home.findViewById(R.id.rvHoursDMSummary);
        // The list starts at 2: an entry 2 is on screen and no entry 1.5 is.
        assertTrue(find(hours, "2") != null && find(hours, "1.5") == null);
        RecyclerView drives = home.findViewById(R.id.rvDrivesDMSummary);
        assertTrue("vehicle rows show their names", find(drives, "Drive Me") != null);
        // The summary is longer than a phone and scrolls: a vehicle row and the hours picker have
        // height and lie in its scrolled content, and the vehicle's name and the picker can be scrolled to.
        ViewGroup summary = scroller(hours);
        assertTrue("the hours picker lies in the summary's scrolled content, " + hours.getHeight() + " high",
                summary != null && hours.getHeight() > 0);
        View vehicle = drives.getChildAt(0);
        assertTrue("a vehicle row lies in the summary's scrolled content, " + vehicle.getHeight() + " high",
                vehicle.getHeight() > 0 && scroller(vehicle) == summary);
        reach(find(drives, "Drive Me"));
        reach(hours);
        for (String pick : new String[]{"12", "9.5"}) {
            // Scrolling to the position first lays out the entry's row so find can see it.
            // smoothScrollBy then moves the row's centre to the list's centre: a row spanning 300
            // to 380 in a 480-wide list moves by (680 - 480) / 2 = 100 pixels.
            hours.scrollToPosition(pick.equals("12") ? 20 : 15);
            AppRunner.settle();
            View h = find(hours, pick);
            hours.smoothScrollBy((h.getLeft() + h.getRight() - hours.getWidth()) / 2, 0);
            // Two seconds of clock time let the smooth scroll and the picker's settling run; the
            // estimated time must then read the picked value followed by hr.
            AppRunner.advance(2000);
            AppRunner.settle();
            assertEquals(pick + " hr", ((TextView) home.findViewById(R.id.tvEstimatedTimeValueDMSummary)).getText().toString());
        }
        // Read after the picker settles on 9.5, so this is the fare for those hours.
        String total = ((TextView) home.findViewById(R.id.tvChargesValueDMSummary)).getText().toString();
        reach(home.findViewById(R.id.imgCashOnDeliveryCheckDMSummary));
        SignedIn.oneRow(home.findViewById(R.id.tvCashOnDeliveryDMSummary), home.findViewById(R.id.imgCashOnDeliveryCheckDMSummary));
        SignedIn.shown(home.findViewById(R.id.imgCashOnDeliveryCheckDMSummary)).performClick();
        // Pay now is reached by scrolling the summary.
        assertTrue("Pay now lies in the summary's scrolled content", scroller(home.findViewById(R.id.btnPayNowDriveMe)) == summary);
        reach(home.findViewById(R.id.btnPayNowDriveMe));
        SignedIn.shown(home.findViewById(R.id.btnPayNowDriveMe)).performClick();
        AppRunner.settle();

        List<JsonObject> trips = RideStandIn.orders(AppRunner.backend(), u[0], "drive");
        assertEquals(1, trips.size());
        JsonObject t = trips.get(0);
        assertEquals("1", t.get("trip_type").getAsString());
        assertEquals("12.9817,77.619", t.get("drop_lat_lng").getAsString());
        // pick_date is parsed as a day and must lie within two days (2 × 86400000 ms) of now, so a
        // run near midnight still passes.
        long day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).parse(t.get("pick_date").getAsString()).getTime();
        assertTrue(t.toString(), Math.abs(day - System.currentTimeMillis()) < 2 * 86400000L);
        assertEquals("12.9756,77.6067", t.get("pick_lat_lng").getAsString());
        assertEquals("COD", t.get("payment_mode").getAsString());
        // substring(4) drops the first four characters of the charges text before parsing; the
        // booked amount may differ from it by up to 1.
        assertEquals(Double.parseDouble(total.substring(4)), t.get("_amount").getAsDouble(), 1);
        android.app.Dialog placed = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(placed.isShowing());
        click(placed.getWindow().getDecorView(), "Go to orders");
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Go to orders here starts the next screen with open=mydrives.
        assertEquals("mydrives", next.getStringExtra("open"));
    }

    @Test
    public void rentMeTasksAreKeptInRoomAndBooked() throws Exception {
        String[] u = signedIn("9876500013", "Meera");
        Activity home = openRide("Rent Me");
        // Rent Me's tile opens this flow directly, without the sub-service tiles; confirming leads
        // to the task entry.
        SignedIn.shown(home.findViewById(R.id.btn_confirm)).performClick();
        AppRunner.settle();
        ((TextView) home.findViewById(R.id.tvTaskTitle)).setText("Pick up dry cleaning");
        SignedIn.shown(home.findViewById(R.id.tvAddTask)).performClick();
        AppRunner.settle();
        ((TextView) home.findViewById(R.id.tvTaskTitle)).setText("Buy groceries");
        SignedIn.shown(home.findViewById(R.id.btnSaveTasks)).performClick();
        AppRunner.settle();
        Context ctx = home;
        // Room is read on a single worker thread and the future's get waits for it; Room refuses
        // queries on the main thread unless the database allows them.
        List<app.dravora.task.TaskItem> kept = java.util.concurrent.Executors.newSingleThreadExecutor().submit(
                () -> app.dravora.task.AppDatabaseHolder.getInstance(ctx).database.taskDao().getAll()).get();
        assertEquals(2, kept.size());
        // Tasks come back in the order they were added, so the second one saved is at index 1.
        assertEquals("Buy groceries", kept.get(1).title);
        okDialog();
        // the summary starts in online payment (its fare reply ticks online): the payment modes' reply ticks no other mode
        android.graphics.drawable.Drawable cash = ((android.widget.ImageView) home.findViewById(R.id.imgCashOnDeliveryCheckDMSummary)).getDrawable();
        android.graphics.drawable.Drawable online = ((android.widget.ImageView) home.findViewById(R.id.imgPayOnlineCheckDMSummary)).getDrawable();
        // art draws both ticks at the same size; identical pixels would mean cash shows the same
        // tick as online.
        assertTrue("cash is not ticked beside online", !art(cash).sameAs(art(online)));
        SignedIn.shown(home.findViewById(R.id.imgCashOnDeliveryCheckDMSummary)).performClick();
        SignedIn.shown(home.findViewById(R.id.btnPayNowDriveMe)).performClick();
        AppRunner.settle();

        List<JsonObject> trips = RideStandIn.orders(AppRunner.backend(), u[0], "drive");
        assertEquals(1, trips.size());
        // The assertion message is the whole order, so a mismatch shows everything that was sent.
        assertEquals(trips.get(0).toString(), "4", trips.get(0).get("service_id").getAsString());
        assertEquals("33", trips.get(0).get("category_id").getAsString());
        // task_list keeps the tasks in the order added, each one an object with the key task.
        assertEquals("[{\"task\":\"Pick up dry cleaning\"},{\"task\":\"Buy groceries\"}]",
                trips.get(0).get("task_list").toString());
    }

    @Test
    public void aMonthlyPickAndDropPlanIsChargedForItsDays() throws Exception {
        String[] u = signedIn("9876500014", "Tara");
        Activity home = openRide("Pick & Drop");
        choose(home, R.id.edtlocationsearchdrop, "Old Airport Road, Kodihalli, Example City 560008", "12.9592,77.6485");
        SignedIn.shown(home.findViewById(R.id.btn_confirm)).performClick();
        AppRunner.settle();
        okDialog();
        double daily = Double.parseDouble(((TextView) home.findViewById(R.id.tvChargesValueSummary)).getText().toString());

        SignedIn.shown(home.findViewById(R.id.switch_subscribe)).performClick();
        AppRunner.settle();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The plan screen is built from the intent the home started, since Robolectric records
        // launches without running them; its result code is then handed back to the home.
        Activity plan = org.robolectric.Robolectric.buildActivity(com.bririno.pickdrop.SubscrptionActivity.class, started.intent).setup().get();
        AppRunner.settle();
        okDialog();
        SignedIn.shown(plan.findViewById(R.id.tvRoundTripDriveMe)).performClick();
        SignedIn.shown(plan.findViewById(R.id.btnConfirmSubscribe)).performClick();
        // 11 is the result code the plan screen sets on confirm; it is passed back unchanged.
        assertEquals(11, shadowOf(plan).getResultCode());
        shadowOf(home).receiveResult(started.intent, shadowOf(plan).getResultCode(), null);
        AppRunner.settle();
        double monthly = Double.parseDouble(((TextView) home.findViewById(R.id.tvChargesValueSummary)).getText().toString());
        // Thirty days at nine tenths of the daily fare: a daily fare of 50 gives 50 × 30 × 0.9 =
        // 1350, to within 0.05 for the shown rounding.
        assertEquals(daily * 30 * 0.9, monthly, 0.05);

        SignedIn.shown(home.findViewById(R.id.imgCashOnDeliveryCheck)).performClick();
        SignedIn.shown(home.findViewById(R.id.btn_paynow_pickdrop)).performClick();
        AppRunner.settle();
        // The booking records plan month and the monthly total that the summary showed.
        JsonObject b = RideStandIn.orders(AppRunner.backend(), u[0], "pickdrop").get(0);
        assertEquals("month", b.get("plan").getAsString());
        assertEquals(monthly, b.get("_amount").getAsDouble(), 0.001);
    }

    /**
     * The same worker-thread Room read as in rentMeTasksAreKeptInRoomAndBooked, returning every
     * task row in order.
     */
    static List<app.dravora.task.TaskItem> roomTasks(Context ctx) throws Exception {
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit(
                () -> app.dravora.task.AppDatabaseHolder.getInstance(ctx).database.taskDao().getAll()).get();
    }

    @Test
    public void rentMeTasksAreEditedAndDeletedInRoom() throws Exception {
        signedIn("9876500015", "Arun");
        Activity home = openRide("Rent Me");
        SignedIn.shown(home.findViewById(R.id.btn_confirm)).performClick();
        AppRunner.settle();
        // Two tasks share a title; deleting one keeps the other.
        for (String t : new String[]{"Water the plants", "Feed the cat", "Feed the cat"}) {
            ((TextView) home.findViewById(R.id.tvTaskTitle)).setText(t);
            SignedIn.shown(home.findViewById(R.id.tvAddTask)).performClick();
            AppRunner.settle();
        }
        // Rows are now Water the plants at 0, and Feed the cat at 1 and 2. Row 0 is edited in
        // place; deleting row 1 leaves the copy of the same title at row 2.
        RecyclerView list = home.findViewById(R.id.recyclerTasks);
        SignedIn.shown(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvEditAddItems)).performClick();
        ((TextView) home.findViewById(R.id.tvTaskTitle)).setText("Water the balcony plants");
        SignedIn.shown(home.findViewById(R.id.tvAddTask)).performClick();
        AppRunner.settle();
        // The confirmation is tapped once it is drawn.
        SignedIn.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvDeleteAddItems));
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        SignedIn.shown(confirm.findViewById(R.id.tv_confirm)).performClick();
        AppRunner.settle();

        List<app.dravora.task.TaskItem> kept = roomTasks(home);
        assertEquals(2, kept.size());
        assertEquals("Water the balcony plants", kept.get(0).title);
        assertEquals("Feed the cat", kept.get(1).title);
        // The count follows the list after the delete: three added, one removed, two left.
        assertEquals("2 Tasks Added", ((TextView) home.findViewById(R.id.tvtasksAdded)).getText().toString());
    }

    /** Opens the pick & drop summary from the home tile for a drop at Indiranagar and confirms its date. */
    static Activity pickDropSummary() {
        // Shared setup for the summary tests: the same drop every time, so each test starts from a
        // known summary.
        Activity home = openRide("Pick & Drop");
        choose(home, R.id.edtlocationsearchdrop, "Indiranagar, 100 Feet Road, Example City 560038", "12.9784,77.6408");
        SignedIn.shown(home.findViewById(R.id.btn_confirm)).performClick();
        AppRunner.settle();
        okDialog();
        return home;
    }

    @Test
    public void theSummaryShowsPickAndDropOnTheMap() throws Exception {
        signedIn("9876500016", "Nila");
        Activity home = pickDropSummary();
        // the map opened with location off asks for it; back from the settings with it on, the map is drawn
        android.location.LocationManager lm = (android.location.LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, tapping the map asks for GPS. device and restart then bring the
        // activity back with a position, as a return from the settings would.
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        SignedIn.shown(home.findViewById(R.id.constraint_map)).performClick();
        AppRunner.settle();
        assertTrue(SignedIn.dialogText(), SignedIn.dialogText().contains("GPS Not Enabled"));
        SignedIn.device(12.9716, 77.5946);
        AppRunner.restart(home);
        AppRunner.settle();
        com.bririno.home.location.SeePickDropLocationFragment map = null;
        // If several SeePickDropLocationFragment instances are listed, the last one is kept.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.bririno.home.location.SeePickDropLocationFragment) {
                map = (com.bririno.home.location.SeePickDropLocationFragment) f;
            }
        }
        assertTrue("map screen shown", map != null && map.isResumed());
        assertEquals("Indiranagar, 100 Feet Road, Example City 560038", map.tvDestLocAdd.getText().toString());
        // A route is drawn once the map's route suggestions are non-empty.
        assertTrue("route drawn", map.suggestions != null && !map.suggestions.isEmpty());
        // activeLocationListener sits at the drop and locationListener at the pick, each to within
        // 0.01 degrees.
        assertEquals(12.9784, map.activeLocationListener.getPosition().latitude, 0.01);
        assertEquals(77.6408, map.activeLocationListener.getPosition().longitude, 0.01);
        assertEquals(12.9716, map.locationListener.getPosition().latitude, 0.01);
        // Confirming on the map returns to the summary, with its charges visible again.
        SignedIn.shown(map.btnConfirmPickDrop).performClick();
        AppRunner.settle();
        assertTrue(home.findViewById(R.id.tvChargesValueSummary).isShown());
    }

    /** A new drop too far from the pick is refused on the summary: the drop booked is still the one shown. */
    @Test
    public void aDropTooFarIsRefusedAndTheShownOneBooked() throws Exception {
        String[] u = signedIn("9876500018", "Meera");
        Activity home = pickDropSummary();
        // The far drop is chosen through the summary's own drop field; the summary keeps the
        // earlier drop, and the order is booked with it.
        choose(home, R.id.edit_droplocation, "Palace Road, Mysuru 570001", "12.3052,76.6552");
        assertEquals("Indiranagar, 100 Feet Road, Example City 560038",
                ((TextView) home.findViewById(R.id.tvDestLocAdd)).getText().toString());
        SignedIn.shown(home.findViewById(R.id.imgCashOnDeliveryCheck)).performClick();
        SignedIn.shown(home.findViewById(R.id.btn_paynow_pickdrop)).performClick();
        AppRunner.settle();
        List<JsonObject> booked = RideStandIn.orders(AppRunner.backend(), u[0], "pickdrop");
        assertEquals(1, booked.size());
        assertEquals("12.9784,77.6408", booked.get(0).get("drop_lat_lng").getAsString());
    }

    @Test
    public void aRideCouponLowersThePickAndDropFare() throws Exception {
        String[] u = signedIn("9876500017", "Kiran");
        Activity home = pickDropSummary();
        double before = Double.parseDouble(((TextView) home.findViewById(R.id.tvChargesValueSummary)).getText().toString());
        SignedIn.shown(home.findViewById(R.id.btnApplyCoupon)).performClick();
        AppRunner.settle();
        // The coupon list is built from the intent the home started, in the same way as the plan
        // screen.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity coupons = org.robolectric.Robolectric.buildActivity(AvailableCouponActivity.class, started.intent).setup().get();
        AppRunner.settle();
        View code = find(coupons.getWindow().getDecorView(), "RIDE20");
        assertTrue("listed: RIDE20", code != null);
        // Tapping the listed code finishes the coupon screen with result 13; the home receives it
        // and applies the coupon.
        FoodTestSupport.tap(code);
        assertEquals(13, shadowOf(coupons).getResultCode());
        shadowOf(home).receiveResult(started.intent, shadowOf(coupons).getResultCode(), null);
        AppRunner.settle();
        double after = Double.parseDouble(((TextView) home.findViewById(R.id.tvChargesValueSummary)).getText().toString());
        // The fare must fall, and the coupon field reads the code followed by Applied.
        assertTrue(before + " -> " + after, after < before);
        assertEquals("RIDE20 Applied", ((TextView) home.findViewById(R.id.edt_coupon)).getText().toString());

        SignedIn.shown(home.findViewById(R.id.imgCashOnDeliveryCheck)).performClick();
        SignedIn.shown(home.findViewById(R.id.btn_paynow_pickdrop)).performClick();
        AppRunner.settle();
        JsonObject b = RideStandIn.orders(AppRunner.backend(), u[0], "pickdrop").get(0);
        // The booking records the coupon code, with _amount equal to the lowered fare to within
        // 0.001.
        assertEquals("RIDE20", b.get("coupon").getAsString());
        assertEquals(after, b.get("_amount").getAsDouble(), 0.001);
    }
}
