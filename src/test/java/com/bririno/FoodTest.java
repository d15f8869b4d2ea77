package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.dravora.task.AppDatabaseHolder;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

/**
 * Food jobs from the start. Signing in: the user is created in the stand-in (send OTP, verify,
 * self-details) and the preferences the sign-up path stores are written (FoodTestSupport.signIn).
 * A tall screen lets every list lay out all its rows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h3000dp")
public class FoodTest {

    /** Home, the Food tile, the Spice Route restaurant, one Paneer Butter Masala, the cart bar. */
    private static Activity cartWithPaneer() throws Exception {
        return cartWithPaneer(AppRunner.start());
    }

    private static Activity cartWithPaneer(Activity home) throws Exception {
        FoodTestSupport.tap(home, "Food");
        FoodTestSupport.tap(home, "Spice Route");
        FoodTestSupport.tapIn(home, "Paneer Butter Masala", "tvProdAddPFS");
        openCart(home, "Paneer Butter Masala");
        return home;
    }

    /** Taps the cart bar a moment after the last tap: the cart screen lists the dish. */
    private static void openCart(Activity home, String dish) throws Exception {
        FoodTestSupport.pass(1500);
        FoodTestSupport.tapId(home, "relative_pay");
        List<String> cart = AppRunner.texts(FoodTestSupport.top(home));
        assertTrue(cart.toString(), cart.contains(dish));
    }

    /** The Room food cart the cart screen reads, as "sku x qty" rows. */
    private static List<String> roomCart() {
        List<String> rows = new java.util.ArrayList<>();
        try (Cursor c = AppDatabaseHolder.getInstance(RuntimeEnvironment.getApplication()).database
                .getOpenHelper().getReadableDatabase().query("SELECT sku, qty FROM FoodCart ORDER BY sku")) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + " x" + c.getInt(1));
            }
        }
        return rows;
    }

    /** Spice Route's menu (from North Indian): two Butter Chicken and a Butter Naan; the cart screen's minus on the chicken. */
    private static Activity cartWithOneChickenLess() throws Exception {
        Activity home = AppRunner.start();
        FoodTestSupport.tap(home, "Food");
        FoodTestSupport.tap(home, "North Indian");
        FoodTestSupport.tap(home, "Spice Route");
        FoodTestSupport.tapIn(home, "Butter Chicken", "tvProdAddPFS");
        FoodTestSupport.tapIn(home, "Butter Chicken", "imgAddProdAddQtyPFS");
        FoodTestSupport.tapIn(home, "Butter Naan", "tvProdAddPFS");
        openCart(home, "Butter Chicken");
        FoodTestSupport.tapIn(home, "Butter Chicken", "imgMinusProdAddQtyPFS");
        return home;
    }

    /**
     * Dishes added on the menu go into the Room food cart the cart screen reads; minus and remove there stay
     * when the cart is reopened; a dish of another restaurant then asks, with the food texts, to clear the cart.
     */
    @Test
    public void foodCartKeepsWhatTheCartScreenChanged() throws Exception {
        FoodTestSupport.signIn("9876500101");
        Activity home = cartWithOneChickenLess();
        FoodTestSupport.tapIn(home, "Butter Naan", "imgMinusProdAddQtyPFS");
        FoodTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm");
        home.onBackPressed();
        openCart(home, "Butter Chicken");
        assertEquals("[SR-CHICKEN x1]", roomCart().toString());
        assertTrue(!AppRunner.texts(FoodTestSupport.top(home)).contains("Butter Naan"));

        for (int i = 0; i < 3; i++) {
            home.onBackPressed();
            FoodTestSupport.pass(1500);
        }
        FoodTestSupport.tap(home, "South Indian");
        FoodTestSupport.tap(home, "Dosa Corner");
        FoodTestSupport.tapIn(home, "Idli Vada", "tvProdAddPFS");
        List<String> prompt = AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("[Replace cart items?, Your cart has dishes from another restaurant. Clear it?, "
                + "Start a new cart from this restaurant?, Confirm, Cancel]", prompt.toString());
    }

    /** Food: "Pay online" hands the payment screen the total of the order the cart screen changed; paid, the stand-in stores it paid. */
    @Test
    public void onlinePaymentPaysTheFoodOrdersTotal() throws Exception {
        String user = FoodTestSupport.signIn("9876500106")[0];
        Activity home = cartWithOneChickenLess();
        FoodTestSupport.tapId(home, "relative_pay");
        // the Pay online row holds the mode's name with its tick beside it
        android.view.View payOnline = FoodTestSupport.top(home).findViewById(R.id.pay_online);
        SignedIn.oneRow(FoodTestSupport.find(payOnline, "Pay online"), payOnline.findViewById(R.id.imgPayOnlineCheckCO));
        FoodTestSupport.tapId(home, "pay_online");
        FoodTestSupport.tapId(home, "txtCheckout");

        Intent toPayment = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertNotNull("no payment screen from " + AppRunner.texts(FoodTestSupport.top(home)), toPayment);
        assertEquals("381.20", toPayment.getStringExtra("amount").trim());
        PayUmoneyFlowManager.setNextResultForTest(TransactionResponse.TransactionStatus.SUCCESSFUL);
        StartPaymentActivity payment = PaymentTest.payU(toPayment);
        shadowOf(home).receiveResult(toPayment, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        FoodTestSupport.pass(1500);
        List<Object[]> orders = FoodTestSupport.orders(user);
        assertEquals(1, orders.size());
        assertEquals(381.2, (Double) orders.get(0)[1], 0.001);
        assertEquals("Online", orders.get(0)[2]);
        assertEquals("paid", orders.get(0)[5]);
    }

    /** Checkout shows the stand-in's totals; cash on delivery places the order it stores. */
    @Test
    public void cashOnDeliveryCheckoutPlacesTheFoodOrder() throws Exception {
        String user = FoodTestSupport.signIn("9876500102")[0];
        Activity home = cartWithPaneer();
        FoodTestSupport.tapId(home, "relative_pay");

        List<String> checkout = AppRunner.texts(FoodTestSupport.top(home));
        assertTrue(checkout.toString(), checkout.contains("₹ 240") && checkout.contains("₹ 20")
                && checkout.contains("₹ 12") && checkout.contains("₹ 272"));
        FoodTestSupport.tapId(home, "imgCashOnDeliveryCheckCO");
        FoodTestSupport.tapId(home, "txtCheckout");

        Dialog placed = ShadowDialog.getLatestDialog();
        assertTrue(placed.isShowing());
        List<Object[]> orders = FoodTestSupport.orders(user);
        assertEquals(1, orders.size());
        assertEquals("food", orders.get(0)[0]);
        assertEquals(272.0, (Double) orders.get(0)[1], 0.001);
        assertEquals("COD", orders.get(0)[2]);
    }

    /** A dish baked to order is scheduled in the cart's sheet; the slot picked there is sent with the order. */
    @Test
    public void scheduledDeliveryTimeReachesTheOrder() throws Exception {
        String user = FoodTestSupport.signIn("9876500104")[0];
        Activity home = AppRunner.start();
        FoodTestSupport.tap(home, "Food");
        FoodTestSupport.tap(home, "Bakery & Desserts");
        FoodTestSupport.tap(home, "Sugar Rush");
        FoodTestSupport.tapIn(home, "Celebration Cake (pre-order)", "tvProdAddPFS");
        FoodTestSupport.tapId(home, "relative_pay");
        FoodTestSupport.tapId(home, "relative_shedule");
        android.view.View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRunner.texts(sheet).toString(), AppRunner.texts(sheet).contains("Evening (04:00pm - 09:00pm)"));
        FoodTestSupport.tap(sheet.findViewById(home.getResources().getIdentifier("ll_hours", "id", home.getPackageName())));
        android.view.View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((com.wdullaer.materialdatetimepicker.time.RadialPickerLayout) picker.findViewById(home.getResources()
                .getIdentifier("mdtp_time_picker", "id", home.getPackageName())))
                .setTime(new com.wdullaer.materialdatetimepicker.time.Timepoint(18, 30));
        FoodTestSupport.tap(picker.findViewById(home.getResources().getIdentifier("mdtp_ok", "id", home.getPackageName())));
        assertTrue(AppRunner.texts(sheet).toString(), AppRunner.texts(sheet).contains("Order sheduled at 06:30pm"));
        FoodTestSupport.tap(sheet.findViewById(home.getResources().getIdentifier("ll_checkout", "id", home.getPackageName())));
        FoodTestSupport.tapId(home, "imgCashOnDeliveryCheckCO");
        FoodTestSupport.tapId(home, "txtCheckout");

        assertEquals(1, FoodTestSupport.orders(user).size());
        com.google.gson.JsonObject data = FoodTestSupport.newestOrderData(user);
        assertEquals("18:30", data.get("schedule_time").getAsString());
        assertEquals("schedule", data.get("plan").getAsString());
    }

    /** "Change" on the checkout opens the address screen (mode CL); the apartment chosen there comes back (18) as the delivery address. */
    @Test
    @Config(shadows = GazetteerGeocoder.class)
    public void deliveryAddressChangedFromTheCheckout() throws Exception {
        String user = FoodTestSupport.signIn("9876500105")[0];
        // the device's address comes from the Geocoder, as the app's address service asks it
        Activity home = cartWithPaneer(SignedIn.start());
        FoodTestSupport.tapId(home, "relative_pay");
        FoodTestSupport.tapId(home, "txtChangeDeliveryAddress");
        Activity select = AppRunner.follow(home);
        SignedIn.tap(select.findViewById(R.id.constraint_map_community));
        ((android.widget.EditText) SignedIn.dialog().findViewById(R.id.et_searchitem)).setText("Lake");
        SignedIn.later();
        SignedIn.tap(SignedIn.tappable(SignedIn.dialog().getWindow().getDecorView(), "Lakeview Towers"));
        SignedIn.later();
        Activity pin = AppRunner.follow(select);
        ((android.widget.TextView) pin.findViewById(R.id.tvFloor)).setText("Flat 4B");
        SignedIn.tap(pin.findViewById(R.id.btnConfirm));
        SignedIn.returnResult(pin, select);
        assertEquals(18, org.robolectric.Shadows.shadowOf(select).getResultCode());
        SignedIn.returnResult(select, home);
        FoodTestSupport.pass(1500);

        String address = String.valueOf(((android.widget.TextView) home.findViewById(R.id.txtDeliveryAddress)).getText());
        assertTrue(address, address.startsWith("Flat 4B, Ulsoor"));
        FoodTestSupport.tapId(home, "imgCashOnDeliveryCheckCO");
        FoodTestSupport.tapId(home, "txtCheckout");
        com.google.gson.JsonObject data = FoodTestSupport.newestOrderData(user);
        assertEquals(address, data.get("to_location").getAsString());
        assertTrue(data.toString(), data.get("to_lat_lng").getAsString().startsWith("12.982"));
    }

    /** "Go to orders" after placing opens the food orders list with the new order, and its details. */
    @Test
    public void placedOrderShowsInFoodOrders() throws Exception {
        String user = FoodTestSupport.signIn("9876500103")[0];
        Activity home = cartWithPaneer();
        FoodTestSupport.tapId(home, "relative_pay");
        FoodTestSupport.tapId(home, "imgCashOnDeliveryCheckCO");
        FoodTestSupport.tapId(home, "txtCheckout");
        // The server has no payment status for the order yet.
        Object order = ((java.util.Map<?, ?>) FoodTestSupport.field(FoodTestSupport.store(), "orders")).get(FoodTestSupport.orders(user).get(0)[4]);
        java.lang.reflect.Field paymentStatus = order.getClass().getDeclaredField("paymentStatus");
        paymentStatus.setAccessible(true);
        paymentStatus.set(order, "");
        FoodTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Go to orders");
        home = AppRunner.follow(home);
        FoodTestSupport.pass(3000);

        String uid = (String) FoodTestSupport.orders(user).get(0)[3];
        List<String> list = AppRunner.texts(FoodTestSupport.top(home));
        assertTrue(list.toString(), list.contains("Order #" + uid) && list.contains("Rs. 272") && list.contains("COD"));
        FoodTestSupport.tapIn(home, "Order #" + uid, "btnViewDetailsOrderMO");
        List<String> details = AppRunner.texts(FoodTestSupport.top(home));
        assertTrue(details.toString(), details.contains("Order id: #" + uid) && details.contains("Paneer Butter Masala")
                && details.contains("Order From: Spice Route") && details.contains("Total   ₹ 272") && details.contains("Status :"));
    }
}
