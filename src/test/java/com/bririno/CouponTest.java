package com.bririno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopProbe;

/** Choosing a coupon from the available coupons at the grocery checkout. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends ShopTestBase {

    /** Checkout -> Apply -> AvailableCouponActivity lists the service's coupons -> tap FRESH10 -> back at checkout. */
    private Activity applyFresh10(Activity a) {
        clickText(a, "Apply");
        // Robolectric does not launch the started activity itself; taking the intent here also
        // removes it from the queue, so a later follow() will not launch it again.
        Intent toCoupons = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The coupon list is built from the very intent the app sent, so receiveResult below can
        // match it back to the checkout's request.
        Activity coupons = Robolectric.buildActivity(AvailableCouponActivity.class, toCoupons).setup().get();
        settle();
        String list = texts(coupons);
        assertTrue(list, list.contains("FRESH10") && list.contains("10% off groceries") && !list.contains("FOOD50"));
        // Tapping a coupon card is expected to set a result and finish the list; the isFinishing
        // check catches a tap that did nothing.
        clickInRow(coupons, "FRESH10", "relative_couponcard");
        assertTrue(coupons.isFinishing());
        // The result is delivered by hand to the checkout's onActivityResult, with the code and
        // intent the coupon activity set.
        shadowOf(a).receiveResult(toCoupons, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        settle();
        return a;
    }

    /**
     * Joins the texts of every dialog still showing. Dismissed dialogs add nothing, so with none
     * showing the result is empty.
     */
    private static String dialogs() {
        StringBuilder sb = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                sb.append(AppRunner.texts(d.getWindow().getDecorView()));
            }
        }
        return sb.toString();
    }

    /** Two apples (Rs 320) qualify for FRESH10: 10% off, the valid-coupon dialog, and the order carries the discount. */
    @Test
    public void couponAppliesToAQualifyingOrder() {
        Activity a = openStorePage();
        clickInRow(a, "Apple Shimla", "tvProdAddPFS");
        // The second tap on + makes two apples at 160 each, Rs 320, which meets FRESH10's minimum.
        clickInRow(a, "Apple Shimla", "imgAddProdAddQtyPFS");
        clickText(a, "View cart");
        clickText(a, "Continue");
        applyFresh10(a);
        String checkout = texts(a);
        // 10% of 320 is 32, and 320 - 32 = 288. The extra 36.58 on top of that is the same charge
        // as in the one-apple checkout below, where 196.58 - 160 = 36.58.
        assertTrue(checkout, checkout.contains("FRESH10 Applied") && checkout.contains("Rs. 32") && checkout.contains("Rs. 324.58"));
        assertTrue(dialogs(), dialogs().contains("Rs. 32 Saved"));

        clickId(a, "imgCashOnDeliveryCheckCO");
        clickText(a, "Proceed");
        // Orders come back newest first, so get(0) is the order Proceed just placed.
        assertEquals("324.58", ShopProbe.orders(AppRunner.backend(), userId, "shop").get(0).get("amount").getAsString());
    }

    /** One apple (Rs 160) is under FRESH10's minimum: the invalid-coupon dialog, and the total stays. */
    @Test
    public void couponBelowItsMinimumIsRefused() {
        Activity a = checkoutWithApple();
        applyFresh10(a);
        String checkout = texts(a);
        assertTrue(checkout, checkout.contains("Rs. 196.58") && !checkout.contains("FRESH10 Applied"));
        assertTrue(dialogs(), dialogs().contains("Not Applied"));
    }

    /** Food: checkout -> Apply Coupon -> CheckoutCopunsActivity lists the food coupons -> FOOD50 fits two dishes of Rs 240. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
    public void foodCouponAppliesAtTheFoodCheckout() throws Exception {
        String user = FoodTestSupport.signIn("9876500121")[0];
        Activity home = AppRunner.start();
        FoodTestSupport.tap(home, "Food");
        FoodTestSupport.tap(home, "Spice Route");
        FoodTestSupport.tapIn(home, "Paneer Butter Masala", "tvProdAddPFS");
        FoodTestSupport.tapId(home, "relative_pay");
        // The second Paneer Butter Masala makes two dishes at Rs 240, which clears FOOD50's Rs 250
        // minimum.
        FoodTestSupport.tapIn(home, "Paneer Butter Masala", "imgAddProdAddQtyPFS");
        FoodTestSupport.tapId(home, "relative_pay");
        FoodTestSupport.tapId(home, "linearApplyCoupon");

        Intent toCoupons = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // As in applyFresh10, the food coupon list is launched by hand from the intent the app
        // started.
        Activity coupons = Robolectric.buildActivity(com.bririno.home.food.CheckoutCopunsActivity.class, toCoupons).setup().get();
        FoodTestSupport.pass(1500);
        String list = texts(coupons);
        assertTrue(list, list.contains("FOOD50") && list.contains("Flat Rs 50 off on food orders above Rs 250") && !list.contains("FRESH10"));
        FoodTestSupport.tapIn(coupons, "FOOD50", "cv_cardtwo");
        assertTrue(coupons.isFinishing());
        shadowOf(home).receiveResult(toCoupons, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        FoodTestSupport.pass(1500);
        String checkout = String.valueOf(AppRunner.texts(FoodTestSupport.top(home)));
        // This checks the texts of FoodTestSupport.top(home), not the activity's whole window.
        assertTrue(checkout, checkout.contains("FOOD50 Applied") && checkout.contains("₹ 50") && checkout.contains("₹ 471.50"));
        assertTrue(dialogs(), dialogs().contains("₹ 50 Saved"));

        FoodTestSupport.tapId(home, "imgCashOnDeliveryCheckCO");
        FoodTestSupport.tapId(home, "txtCheckout");
        assertEquals(471.5, (Double) FoodTestSupport.orders(user).get(0)[1], 0.001);
    }
}
