package com.bririno;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.RideStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JeExplore {
    static android.view.View find(android.view.View v, String text) {
        if (v.getVisibility() != android.view.View.VISIBLE) return null;
        if (v instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) v).getText()).trim())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                android.view.View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static android.view.View listening(android.view.View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = listening(((android.view.ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    static void click(Activity a, String text) {
        click(a, a.getWindow().getDecorView(), text);
    }

    static void click(Activity a, int within, String text) {
        click(a, a.findViewById(within), text);
    }

    static void click(Activity a, android.view.View root, String text) {
        android.view.View v = find(root, text);
        if (v == null) throw new AssertionError("no " + text);
        android.view.View c = v;
        while (c != null && !c.hasOnClickListeners()) {
            if (c.getParent() instanceof androidx.recyclerview.widget.RecyclerView) { c = listening(c); break; }
            c = c.getParent() instanceof android.view.View ? (android.view.View) c.getParent() : null;
        }
        if (c == null) throw new AssertionError("no clickable " + text);
        v = c;
        v.performClick();
        AppRunner.settle();
    }

    @Test
    public void explore() throws Exception {
        String[] u = RideStandIn.newUser(AppRunner.backend(), "9876500001", "Asha", "");
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("com.chotabeta", Context.MODE_PRIVATE);
        p.edit().putString("login", "2").putString("access_token", u[1]).putString("user_id", u[0])
                .putBoolean("first", false).putString("phonenumber", "9876500001").commit();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        android.location.Location loc = new android.location.Location("gps");
        loc.setLatitude(12.9716); loc.setLongitude(77.5946); loc.setTime(System.currentTimeMillis());
        org.robolectric.Shadows.shadowOf(lm).setProviderEnabled("gps", true);
        org.robolectric.Shadows.shadowOf(lm).simulateLocation(loc);
        Activity a = AppRunner.start();
        System.out.println(AppRunner.describe(a));
        click(a, R.id.rvMainServices, "Pick & Drop");
        System.out.println(AppRunner.describe(a));
        click(a, R.id.rvSubServicesSqr, "Pick & Drop");
        a = AppRunner.follow(a);
        System.out.println(AppRunner.describe(a));
        AppRunner.screenshot(a, new File("target/je1.png"));
        a.findViewById(R.id.edtlocationsearchdrop).performClick();
        AppRunner.settle();
        Activity sel = AppRunner.follow(a);
        System.out.println(AppRunner.describe(sel));
        AppRunner.screenshot(sel, new File("target/je2.png"));
        AppRunner.screenshot(a, new File("target/je.png"));
    }
}
