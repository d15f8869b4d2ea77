package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.ShopProbe;

/** Paying online through the PayUmoney flow (the stand-in answers unpaid unless the test says otherwise). */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends ShopTestBase {

    /**
     * Runs the payment the checkout started: StartPaymentActivity, the PayUmoney screen, and hands each
     * screen's result back to the one that asked for it, as Android does. Returns the home activity.
     */
    private Activity pay(Activity home) {
        Intent toPayment = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StartPaymentActivity payment = payU(toPayment);
        shadowOf(home).receiveResult(toPayment, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        settle();
        return home;
    }

    /** StartPaymentActivity and the PayUmoney screen, until the payment screen finishes. */
    static StartPaymentActivity payU(Intent toPayment) {
        assertEquals(StartPaymentActivity.class.getName(), toPayment.getComponent().getClassName());
        StartPaymentActivity payment = Robolectric.buildActivity(StartPaymentActivity.class, toPayment).setup().get();
        settle();
        Intent toPayU = shadowOf(payment).getNextStartedActivityForResult().intent;
        PayUmoneyActivity payu = Robolectric.buildActivity(PayUmoneyActivity.class, toPayU).setup().get();
        shadowOf(payment).receiveResult(toPayU, shadowOf(payu).getResultCode(), shadowOf(payu).getResultIntent());
        settle();
        assertTrue(payment.isFinishing());
        return payment;
    }

    /** Checkout with "Pay online" -> PayUmoney succeeds -> the order is marked paid online at the backend. */
    @Test
    public void onlinePaymentMarksTheOrderPaid() {
        Activity a = checkoutWithApple();
        clickId(a, "imgPayOnlineCheckCO");
        clickText(a, "Proceed");
        JsonObject order = ShopProbe.orders(AppRunner.backend(), userId, "shop").get(0);
        assertEquals("pending", order.get("payment_status").getAsString());

        PayUmoneyFlowManager.setNextResultForTest(TransactionResponse.TransactionStatus.SUCCESSFUL);
        pay(a);
        List<JsonObject> orders = ShopProbe.orders(AppRunner.backend(), userId, "shop");
        assertEquals(1, orders.size());
        assertEquals("Online", orders.get(0).get("payment_mode").getAsString());
        assertEquals("paid", orders.get(0).get("payment_status").getAsString());
        assertEquals("1", a.getSharedPreferences("com.chotabeta", 0).getString("paid", ""));
    }

    /** Without a payment the flow ends unpaid: the order stays pending and the app records paid=0. */
    @Test
    public void abandonedPaymentLeavesTheOrderUnpaid() {
        Activity a = checkoutWithApple();
        clickId(a, "imgPayOnlineCheckCO");
        clickText(a, "Proceed");
        pay(a);
        JsonObject order = ShopProbe.orders(AppRunner.backend(), userId, "shop").get(0);
        assertEquals("pending", order.get("payment_status").getAsString());
        assertEquals("0", a.getSharedPreferences("com.chotabeta", 0).getString("paid", ""));

        // Cash on delivery chosen then, its status sent while the server is out of reach: no loader left up.
        clickId(a, "imgCashOnDeliveryCheckCO");
        SignedIn.unreachable(() -> clickText(a, "Proceed"));
        assertFalse(SignedIn.loaderShown());
    }

    /** A cash-on-delivery order is still to pay: placed, then My Orders from the order-placed dialog. */
    private Activity myOrdersAfterCashOrder() {
        Activity a = checkoutWithApple();
        clickId(a, "imgCashOnDeliveryCheckCO");
        clickText(a, "Proceed");
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && findText(d.getWindow().getDecorView(), "Go to orders", true) != null) {
                SignedIn.shown(findText(d.getWindow().getDecorView(), "Go to orders", true)).performClick();
            }
        }
        settle();
        return AppRunner.follow(a);
    }

    /** Pay now on the order's details -> PayUmoney succeeds -> the stand-in has the order paid. */
    @Test
    public void pendingOrderIsPaidFromItsDetails() {
        Activity a = myOrdersAfterCashOrder();
        clickInRow(a, "Order #" + ShopProbe.orders(AppRunner.backend(), userId, "shop").get(0).get("uid").getAsString(), "btnViewDetailsOpenMO");
        PayUmoneyFlowManager.setNextResultForTest(TransactionResponse.TransactionStatus.SUCCESSFUL);
        clickId(a, "btnPayNowMO");
        payU(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        settle();
        assertEquals("paid", ShopProbe.orders(AppRunner.backend(), userId, "shop").get(0).get("payment_status").getAsString());
    }

    /** Pay now on the order's row in My Orders pays that order too. */
    @Test
    public void pendingOrderIsPaidFromMyOrders() {
        Activity a = myOrdersAfterCashOrder();
        PayUmoneyFlowManager.setNextResultForTest(TransactionResponse.TransactionStatus.SUCCESSFUL);
        clickInRow(a, "Order #" + ShopProbe.orders(AppRunner.backend(), userId, "shop").get(0).get("uid").getAsString(), "btnPayNowMO");
        payU(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        settle();
        assertEquals("paid", ShopProbe.orders(AppRunner.backend(), userId, "shop").get(0).get("payment_status").getAsString());
    }

    /** Pay now on a drive in My Drives (reached from the drawer) -> PayUmoney succeeds -> the stand-in has the drive paid. */
    @Test
    public void pendingDriveIsPaidFromMyDrives() throws Exception {
        Activity a = startSignedIn();
        String id = new org.json.JSONObject(FoodTestSupport.post("backend.example/api/confirm-drive-trip", "service_id=3&category_id=32"
                + "&from_location=MG%20Road&from_lat_lng=12.9756,77.6067&to_location=Indiranagar&to_lat_lng=12.9784,77.6408"
                + "&hours=2&trip_type=0&vehicle=1&car_model=Sedan&payment_mode=COD&payment_status=pending", token)).getString("order_id");
        AppRunner.advance(2500);
        ((com.google.android.material.navigation.NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_drives, 0);
        settle();
        PayUmoneyFlowManager.setNextResultForTest(TransactionResponse.TransactionStatus.SUCCESSFUL);
        clickInRow(a, "Order #" + id, "btnPayNowMO");
        payU(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        settle();
        assertEquals("paid", ShopProbe.orders(AppRunner.backend(), userId, "drive").get(0).get("payment_status").getAsString());
    }
}
