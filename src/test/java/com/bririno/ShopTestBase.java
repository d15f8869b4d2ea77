package com.bririno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import backend.ShopProbe;

/**
 * Shared steps of the shop tests: a signed-in person at MG Road, the home screen,
 * finding views by text and clicking them as a person would.
 */
public abstract class ShopTestBase {
    private static int signUps;
    protected String userId;
    protected String token;

    /**
     * Creates the user in the backend stand-in and stores what the app's sign-in path stores
     * (OtpVerifyListener: user_id, access_token, phonenumber, pick/drop mobile; HomeActivity then login=2),
     * plus the current position (MG Road), then starts the app from the splash screen.
     */
    protected Activity startSignedIn() {
        String mobile = String.valueOf(9876500000L + (++signUps) + 100 * (System.nanoTime() % 900));
        // a test in another Robolectric sandbox (e.g. StartApp) starts its own stand-in and moves the JVM-wide
        // routing to it: route back to this sandbox's stand-in, where the user is created
        backend.Routing.install(AppRunner.backend().url());
        String[] u = ShopProbe.signUp(AppRunner.backend(), mobile, "Asha Tester");
        userId = u[0];
        token = u[1];
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor e = ctx.getSharedPreferences("com.chotabeta", Context.MODE_PRIVATE).edit();
        e.putString("user_id", userId).putString("access_token", token).putString("login", "2")
                .putBoolean("first", false).putString("phonenumber", mobile).putString("user_name", "Asha Tester")
                .putString("pick_mobile", mobile).putString("drop_mobile", mobile)
                .putString("city", "Example City").putString("latitude", "12.9756").putString("longitude", "77.6067")
                .putString("current_latitude", "12.9756").putString("current_longitude", "77.6067")
                .putString("pincode", "560001").putString("address", "MG Road, Example City 560001")
                .commit();
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(12.9756);
        l.setLongitude(77.6067);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        return AppRunner.start();
    }

    /** Home: taps the Groceries service tile; the stores near MG Road are listed. */
    protected Activity openGroceries() {
        Activity a = startSignedIn();
        clickInRow(a, "Groceries", "cardMainServices");
        return a;
    }

    /** Groceries -> the store "Green Basket" (its store page). */
    protected Activity openStorePage() {
        Activity a = openGroceries();
        clickInRow(a, "Green Basket", "card_view");
        return a;
    }

    /** Store page: adds one Apple Shimla and opens the cart. */
    protected Activity appleInCart() {
        Activity a = openStorePage();
        clickInRow(a, "Apple Shimla", "tvProdAddPFS");
        clickText(a, "View cart");
        return a;
    }

    /** Cart -> Continue: the checkout with its summary. */
    protected Activity checkoutWithApple() {
        Activity a = appleInCart();
        clickText(a, "Continue");
        return a;
    }

    protected static String texts(Activity a) {
        return String.valueOf(AppRunner.texts(a.getWindow().getDecorView()));
    }

    /** The first visible view whose text equals (or, with contains, holds) the text. */
    protected static TextView findText(View root, String text, boolean contains) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView) {
            String t = String.valueOf(((TextView) root).getText()).trim();
            if (contains ? t.contains(text) : t.equalsIgnoreCase(text)) {
                return (TextView) root;
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView f = findText(g.getChildAt(i), text, contains);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Clicks the view with the text, or its nearest clickable ancestor, and settles. */
    protected static void clickText(Activity a, String text) {
        TextView t = findText(a.getWindow().getDecorView(), text, false);
        if (t == null) {
            throw new AssertionError("no view with text '" + text + "' on " + AppRunner.describe(a));
        }
        View v = t;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        // taps closer than half a second apart are ignored by the app's debounce: let time pass first
        pass();
        SignedIn.shown(v).performClick();
        settle();
    }

    /**
     * Clicks the view with the given id name inside the same row/tile as the text (the nearest ancestor of
     * the text that holds such a view), as a person taps a list row's button.
     */
    protected static void clickInRow(Activity a, String text, String idName) {
        TextView t = findText(a.getWindow().getDecorView(), text, false);
        if (t == null) {
            throw new AssertionError("no view with text '" + text + "' on " + AppRunner.describe(a));
        }
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        for (View p = t; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            View target = p.findViewById(id);
            if (target != null) {
                pass();
                SignedIn.shown(target).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no " + idName + " near '" + text + "'");
    }

    /** Clicks the visible view with the id name. */
    protected static void clickId(Activity a, String idName) {
        View v = view(a, idName);
        pass();
        SignedIn.shown(v).performClick();
        settle();
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View v = find(a.getWindow().getDecorView(), id);
        if (v == null) {
            throw new AssertionError("no visible view " + idName + " on " + AppRunner.describe(a));
        }
        return (V) v;
    }

    private static View find(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View f = find(g.getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Lets a second pass (the app's debounce and its delayed posts), then settles looper and network. */
    protected static void pass() {
        AppRunner.advance(1000);
    }

    protected static void settle() {
        AppRunner.settle(400, 20000);
        for (int i = 0; i < 3; i++) {
            pass();
            AppRunner.settle(400, 20000);
        }
    }

    protected static String screen(Activity a) {
        return AppRunner.describe(a);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }
}
