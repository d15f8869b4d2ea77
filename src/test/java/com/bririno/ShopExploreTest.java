package com.bririno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopExploreTest extends ShopTestBase {
    @Test
    public void explore() throws Exception {
        Activity a = openStorePage();
        clickInRow(a, "Apple Shimla", "tvProdAddPFS");
        clickInRow(a, "Apple Shimla", "imgAddProdAddQtyPFS");
        System.out.println("S1 " + texts(a));
        clickText(a, "Viewcart");
        clickText(a, "Continue");
        System.out.println("S2 " + texts(a));
        clickText(a, "Apply My Cart");
        Intent toCoupons = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("S3 " + toCoupons);
        Activity c = Robolectric.buildActivity(AvailableCouponActivity.class, toCoupons).setup().get();
        settle();
        System.out.println("S4 " + screen(c));
        clickInRow(c, "FRESH10", "relative_couponcard");
        System.out.println("S5 finishing=" + c.isFinishing() + " coupon=" + c.getSharedPreferences("com.chotabeta", 0).getString("coupon", "?"));
        shadowOf(a).receiveResult(toCoupons, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        settle();
        System.out.println("S6 " + texts(a));
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) System.out.println("DLG " + AppRunner.texts(d.getWindow().getDecorView()));
        }
    }
}
