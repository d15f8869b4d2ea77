package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.bririno.home.groceries.PickStoreCheckoutFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.ShopProbe;

/** J14: grocery checkout. */
@RunWith(RobolectricTestRunner.class)
public class GroceryCheckoutTest extends ShopTestBase {

    /** Cart -> Continue -> checkout priced by the backend -> Proceed with cash on delivery: order stored, order-placed dialog. */
    @Test
    public void cashOnDeliveryOrderIsPlaced() {
        Activity a = checkoutWithApple();
        assertNotNull(screen(a), fragment(a, PickStoreCheckoutFragment.class));
        String summary = texts(a);
        assertTrue(summary, summary.contains("Rs. 196.58") && summary.contains("Cash on delivery"));

        clickId(a, "imgCashOnDeliveryCheckCO");
        clickText(a, "Proceed CO");
        List<JsonObject> orders = ShopProbe.orders(AppRunner.backend(), userId, "shop");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals("COD", order.get("payment_mode").getAsString());
        assertEquals("196.58", order.get("amount").getAsString());
        assertTrue(order.toString(), order.getAsJsonObject("data").get("lines").toString().contains("FRU-APL-1"));
        android.widget.TextView goToOrders = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && goToOrders == null) {
                goToOrders = findText(d.getWindow().getDecorView(), "Go To Orders", true);
            }
        }
        assertNotNull("order placed dialog", goToOrders);
        goToOrders.performClick();
        settle();
        a = AppRunner.follow(a);
        assertNotNull(screen(a), fragment(a, com.bririno.home.orders.MyOrdersFragment.class));
    }
}
