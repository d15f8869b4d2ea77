package com.bririno;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.IntentService;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import app.prefs.VolleySingleton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper for the home-screen jobs: a user the backend stand-in knows, signed in the way the
 * sign-in path leaves the preferences (user_id, access_token, login, phonenumber, pick/drop_mobile, guest), the
 * device's position (Robolectric's LocationManager), and taps as a person makes them.
 */
final class SignedIn {
    private SignedIn() {
    }

    /** The backend stand-in's state (package-private there, read as a person reads a printed code). */
    static Object store() throws Exception {
        backend.BackendServer bs = AppRunner.backend();
        // Robolectric keeps one class loader per configuration, each with its own AppRunner and
        // stand-in; the app's HTTP must go to the stand-in of this test's class loader.
        System.setProperty("backend.url", bs.url());
        backend.Routing.install(bs.url());
        Method m = bs.getClass().getDeclaredMethod("store");
        m.setAccessible(true);
        return m.invoke(bs);
    }

    static Object call(Object target, String name, Object... args) throws Exception {
        for (Method m : target.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    static Object get(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /** The Authorization header of each request to a URL containing path that the app's queue finishes from now on. */
    static java.util.List<String> authorizations(String path) {
        java.util.List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
        VolleySingleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue()
                .addRequestFinishedListener((com.android.volley.RequestQueue.RequestFinishedListener<Object>) r -> {
                    if (r.getUrl().contains(path)) {
                        try {
                            seen.add(r.getHeaders().get("Authorization"));
                        } catch (com.android.volley.AuthFailureError e) {
                            throw new AssertionError(e);
                        }
                    }
                });
        return seen;
    }

    /** Whether the app's progress dialog (LoadingHelper's, a lone ProgressBar) is up. */
    static boolean loaderShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ViewGroup content = d.findViewById(android.R.id.content);
            if (d.isShowing() && content != null && content.getChildAt(0) instanceof android.widget.ProgressBar) {
                return true;
            }
        }
        return false;
    }

    /** Runs body while the server is out of reach: every connection the app opens is refused. */
    static void unreachable(Runnable body) {
        String url = System.getProperty("backend.url");
        System.setProperty("backend.url", "http://127.0.0.1:1");
        try {
            body.run();
        } finally {
            System.setProperty("backend.url", url);
        }
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.chotabeta", Context.MODE_PRIVATE);
    }

    /** Creates the user in the stand-in and stores what a finished sign-in stores; returns the stand-in's user. */
    static Object user(String mobile) throws Exception {
        Object s = store();
        Object u = call(s, "createUser", mobile);
        String token = (String) call(s, "issueToken", u);
        prefs().edit().putString("user_id", (String) get(u, "id")).putString("access_token", token)
                .putString("login", "2").putString("phonenumber", mobile).putString("guest", "0")
                .putString("pick_mobile", mobile).putString("drop_mobile", mobile)
                .putBoolean("first", false).commit();
        return u;
    }

    /** The device stands at lat,lng with location on and permitted. */
    static void device(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(l);
    }

    /** Taps a view after a person's pause (the app ignores taps within 2 s of the last one). */
    static void tap(View v) {
        AppRunner.advance(3000);
        shown(v).performClick();
        AppRunner.settle();
    }

    /** A moment later: what the app posted with a short delay (0.2-0.5 s) runs too. */
    static void later() {
        AppRunner.advance(600);
        AppRunner.settle();
    }

    /** The nearest view at or above the visible text that reacts to a tap (a finger on the text reaches no sibling). */
    static View tappable(View root, String text) {
        View t = find(root, text);
        if (t == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + AppRunner.texts(root));
        }
        for (View v = t; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                return v;
            }
        }
        throw new AssertionError("\"" + text + "\" does not react to taps");
    }

    /**
     * v, which a person can tap only when it is shown and laid out with a width and height above 0, and finds only
     * when it, or a view inside it, shows a text or an image.
     */
    static View shown(View v) {
        if (!v.isShown() || v.getWidth() <= 0 || v.getHeight() <= 0) {
            throw new AssertionError(name(v) + " can't be tapped: shown " + v.isShown() + ", " + v.getWidth() + " x " + v.getHeight());
        }
        if (!draws(v)) {
            throw new AssertionError(name(v) + " can't be seen: it shows no text or image");
        }
        return v;
    }

    /** The id's name of v, for a failure's message. */
    private static String name(View v) {
        return v.getResources().getResourceEntryName(v.getId() == View.NO_ID ? android.R.id.empty : v.getId());
    }

    /** label and value (a payment mode's name and tick, a price line's key and amount) read as one row: level, value after label. */
    static void oneRow(View label, View value) {
        if (label == null || !label.isShown() || !draws(label)) {
            throw new AssertionError("no label shown beside " + value);
        }
        shown(value);
        int[] l = new int[2];
        int[] v = new int[2];
        label.getLocationOnScreen(l);
        value.getLocationOnScreen(v);
        if (!(l[1] < v[1] + value.getHeight() && v[1] < l[1] + label.getHeight() && v[0] >= l[0] + label.getWidth())) {
            throw new AssertionError("not one row: " + (label instanceof TextView ? ((TextView) label).getText() : label) + " at " + l[0] + ","
                    + l[1] + " (" + label.getWidth() + " x " + label.getHeight() + "), " + name(value)
                    + " at " + v[0] + "," + v[1] + " (" + value.getWidth() + " x " + value.getHeight() + ")");
        }
    }

    /** Whether v, shown with a size, or a view inside it shows a text (or hint), an image or a check box. */
    static boolean draws(View v) {
        if (v.getVisibility() != View.VISIBLE || v.getWidth() <= 0 || v.getHeight() <= 0) {
            return false;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence shown = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (shown != null && shown.toString().trim().length() > 0) {
                return true;
            }
            for (android.graphics.drawable.Drawable d : t.getCompoundDrawables()) {
                if (d != null) {
                    return true;
                }
            }
        }
        if (v instanceof android.widget.CompoundButton && ((android.widget.CompoundButton) v).getButtonDrawable() != null
                || v instanceof android.widget.ImageView && (((android.widget.ImageView) v).getDrawable() != null || v.getBackground() != null)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (draws(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Starts the app (AppRunner.start) and, as the system would, runs the IntentServices it starts. */
    static Activity start() throws Exception {
        // A phone has been up for a while: its clock is past the app's 2 s tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Activity a = AppRunner.start();
        runStartedServices();
        return AppRunner.follow(a);
    }

    /** Runs each IntentService the app has started (Robolectric does not run them by itself). */
    static void runStartedServices() throws Exception {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (i.getComponent() == null) {
                continue;
            }
            Class<?> cls = Class.forName(i.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(cls)) {
                IntentService service = Robolectric.buildIntentService(cls.asSubclass(IntentService.class), i).create().get();
                Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                handle.invoke(service, i);
                AppRunner.settle();
            }
        }
    }

    /** Lets the main looper and the network run until the condition holds (at most 20 s; a slow machine's replies come late). */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            AppRunner.idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        AppRunner.settle();
    }

    /** When child has finished, the system hands its result back to parent (which started it for a result). */
    static void returnResult(Activity child, Activity parent) {
        if (child.isFinishing()) {
            shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
            AppRunner.settle();
        }
    }

    static String screen(Activity a) {
        return AppRunner.describe(a);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String dialogText() {
        Dialog d = dialog();
        return d == null || !d.isShowing() ? "" : String.valueOf(AppRunner.texts(d.getWindow().getDecorView()));
    }
}
