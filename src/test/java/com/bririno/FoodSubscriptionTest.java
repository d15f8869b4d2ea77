package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.dravora.task.AppDatabaseHolder;

/** The Subscription tab of a restaurant's menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h3000dp")
public class FoodSubscriptionTest {

    /** From home: Spice Route's Subscription tab, the thali's second plan and timing, checkout, cash on delivery. */
    private static Activity subscribeToThali() throws Exception {
        // Every step below taps through FoodTestSupport, which clicks and then lets 1.5 s pass, so
        // each screen is settled before the next lookup.
        Activity home = AppRunner.start();
        FoodTestSupport.tap(home, "Food");
        FoodTestSupport.tap(home, "Spice Route");
        FoodTestSupport.tapId(home, "linear_subscription");
        List<String> menu = AppRunner.texts(FoodTestSupport.top(home));
        assertTrue(menu.toString(), menu.contains("Veg Thali (subscription)"));
        // The Add button is tapped inside the thali's own list row, and the view on top afterwards
        // holds the plan and timing spinners.
        FoodTestSupport.tapIn(home, "Veg Thali (subscription)", "tvProdAddPFS");
        // Both spinners are set to index 1, the second entry, before the looper runs again.
        android.view.View item = FoodTestSupport.top(home);
        ((android.widget.Spinner) item.findViewById(home.getResources().getIdentifier("spinnerSubscriptionType", "id", home.getPackageName()))).setSelection(1);
        ((android.widget.Spinner) item.findViewById(home.getResources().getIdentifier("spinnerSubscriptionTiming", "id", home.getPackageName()))).setSelection(1);
        // Lets the main looper run after both selections before the confirm tap.
        FoodTestSupport.pass(500);
        FoodTestSupport.tapId(home, "txtConfirm");
        List<String> checkout = AppRunner.texts(FoodTestSupport.top(home));
        // The checkout must show ₹ 650 for this plan before cash on delivery is chosen.
        assertTrue(checkout.toString(), checkout.contains("₹ 650"));
        FoodTestSupport.tapId(home, "imgCashOnDeliveryCheckCO");
        FoodTestSupport.tapId(home, "txtCheckout");
        return home;
    }

    /**
     * The single stored order for the user must be a food_subscription of 782.5 paid by COD, with
     * schedule_time 12:00.
     */
    @Test
    public void mealPlanSubscribedFromTheSubscriptionTabIsStored() throws Exception {
        String user = FoodTestSupport.signIn("9876500181")[0];
        subscribeToThali();

        // Each row is {kind, amount, paymentMode, uid, id, paymentStatus}, so indexes 0, 1 and 2
        // are checked here.
        List<Object[]> orders = FoodTestSupport.orders(user);
        assertEquals(1, orders.size());
        assertEquals("food_subscription", orders.get(0)[0]);
        assertEquals(782.5, (Double) orders.get(0)[1], 0.001);
        assertEquals("COD", orders.get(0)[2]);
        // the chosen timing's start is the time sent, though the time picker was not opened
        assertEquals("12:00", FoodTestSupport.newestOrderData(user).get("schedule_time").getAsString());
    }

    /** The food orders' Subscription tab lists the plan the user subscribed to. */
    @Test
    public void subscribedPlanShowsInTheSubscriptionTab() throws Exception {
        String user = FoodTestSupport.signIn("9876500182")[0];
        Activity home = subscribeToThali();
        // "Go to orders" is tapped in the dialog left open after checkout, and follow then takes
        // the activity it started.
        FoodTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Go to orders");
        home = AppRunner.follow(home);
        // Three seconds let the orders screen load its list before the Subscription tab is tapped.
        FoodTestSupport.pass(3000);
        FoodTestSupport.tapId(home, "txt_subscription");

        Object id = FoodTestSupport.orders(user).get(0)[4];
        List<String> list = AppRunner.texts(FoodTestSupport.top(home));
        assertTrue(list.toString(), list.contains("Order #" + id) && list.contains("Rs. 782") && list.contains("COD")
                && list.contains("Active 1"));
    }
}
