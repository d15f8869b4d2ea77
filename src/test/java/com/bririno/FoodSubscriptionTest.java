package com.bririno;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.dravora.task.AppDatabaseHolder;

/** J18: the Subscription tab of a restaurant's menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h3000dp")
public class FoodSubscriptionTest {

    @org.junit.Before
    public void freshInstall() {
        AppDatabaseHolder.instance = null;
        app.cart2.CartManager.cartJson = new org.json.JSONArray();
        app.cart2.CartManager.cartEntries.clear();
        app.cart2.CartManager.cartItems.clear();
    }

    @Test
    public void subscriptionTabShowsTheMealPlanDish() throws Exception {
        FoodTestSupport.signIn("9876500181");
        Activity home = AppRunner.start();
        FoodTestSupport.tap(home, "Food");
        FoodTestSupport.tap(home, "Spice Route");
        FoodTestSupport.tapId(home, "linear_subscription");
        List<String> menu = AppRunner.texts(FoodTestSupport.top(home));
        assertTrue(menu.toString(), menu.contains("Veg Thali (subscription)"));
    }
}
