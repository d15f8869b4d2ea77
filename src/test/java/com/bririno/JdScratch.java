package com.bririno;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
public class JdScratch {
    @Test
    public void start() throws Exception {
        FoodTestSupport.signIn("9876500001");
        Activity activity = AppRunner.start();
        System.out.println(AppRunner.describe(activity));
        FoodTestSupport.tap(activity, "Food");
        System.out.println(AppRunner.describe(activity));
        FoodTestSupport.tap(activity, "Spice Route");
        System.out.println(AppRunner.describe(activity));
        FoodTestSupport.tapIn(activity, "Paneer Butter Masala", "tvProdAddPFS");
        FoodTestSupport.tapIn(activity, "Paneer Butter Masala", "imgAddProdAddQtyPFS");
        System.out.println(AppRunner.describe(activity));
        FoodTestSupport.tapId(activity, "relative_pay");
        System.out.println(AppRunner.describe(activity));
        System.out.println("TOP " + AppRunner.texts(FoodTestSupport.top(activity)));
        FoodTestSupport.tapId(activity, "relative_pay");
        System.out.println("TOP2 " + AppRunner.texts(FoodTestSupport.top(activity)));
        FoodTestSupport.tapId(activity, "imgCashOnDeliveryCheckCO");
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) if (f instanceof app.cart2.FoodCheckoutFragment) { app.cart2.FoodCheckoutFragment cf = (app.cart2.FoodCheckoutFragment) f; System.out.println("CF now=" + android.os.SystemClock.elapsedRealtime() + " last=" + cf.lastClickTime + " pm=" + cf.paymentMethod); }
        FoodTestSupport.tapId(activity, "txtCheckout");
        System.out.println("TOP3 " + AppRunner.texts(FoodTestSupport.top(activity)));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("DIALOG " + (d == null ? null : AppRunner.texts(d.getWindow().getDecorView())));
        FoodTestSupport.tap(d.getWindow().getDecorView(), "Go To Orders Title");
        activity = AppRunner.follow(activity);
        FoodTestSupport.pass(3000);
        System.out.println(AppRunner.describe(activity));
        System.out.println("TOP4 " + AppRunner.texts(FoodTestSupport.top(activity)));
        AppRunner.screenshot(activity, new File("target/jd1.png"));
    }
}
