package com.bririno;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import backend.BackendServer;

import org.robolectric.RuntimeEnvironment;

/** Signs a person in as the app's sign-up path leaves it: the user is created in the stand-in
 *  (send OTP, verify it, self-details) and the preferences that path stores are written. */
final class FoodTestSupport {
    /**
     * Static helpers only; no instances.
     */
    private FoodTestSupport() {
    }

    /**
     * Invokes BackendServer's declared no-arg store method on the running backend; setAccessible
     * lets it be called even though it is not public.
     */
    static Object store() throws Exception {
        BackendServer b = AppRunner.backend();
        Method m = BackendServer.class.getDeclaredMethod("store");
        m.setAccessible(true);
        return m.invoke(b);
    }

    /**
     * getDeclaredField looks only in the object's own class, so a field inherited from a
     * superclass throws NoSuchFieldException.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * The URL is the backend's base url, a slash and hostPath. The body must already be
     * form-encoded: signIn encodes the full name with URLEncoder and writes the @ as %40 itself.
     */
    static String post(String hostPath, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.backend().url() + "/" + hostPath).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // A null token sends no Authorization header, as the sign-up calls need.
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // For a status of 400 or above the error stream is read, so the server's error body is
        // returned as text instead of an IOException.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * A GET that always sends a Bearer header and, like post, returns the error body for a status
     * of 400 or above.
     */
    static String get(String hostPath, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.backend().url() + "/" + hostPath).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Returns {userId, token}. */
    static String[] signIn(String mobile) throws Exception {
        post("backend.example/api/auth/sign-up-send-otp", "mobile=" + mobile, null);
        @SuppressWarnings("unchecked")
        Map<String, String> otps = (Map<String, String>) field(store(), "otps");
        post("backend.example/api/auth/sign-up", "mobile=" + mobile + "&otp=" + otps.get(mobile), null);
        String r = post("backend.example/api/auth/self-details", "mobile=" + mobile + "&full_name="
                + URLEncoder.encode("Asha Rao", "UTF-8") + "&email=asha%40mail.example&city=Example", null);
        // getString throws JSONException if either key is missing, which fails the calling test at
        // sign-in.
        org.json.JSONObject j = new org.json.JSONObject(r);
        String xid = j.getString("xid");
        String token = j.getString("access_token");
        // commit writes synchronously, so the app reads these values on its next start. latitude
        // and longitude match the device position set below.
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("com.chotabeta", Context.MODE_PRIVATE);
        p.edit().putString("user_id", xid).putString("access_token", token).putString("login", "2")
                .putString("phonenumber", mobile).putString("pick_mobile", mobile).putString("drop_mobile", mobile)
                .putBoolean("first", false)
                .putString("latitude", "12.9756").putString("longitude", "77.6067").commit();
        // CALL_PHONE is granted on the shadow application, and the device position is set to the
        // same 12.9756, 77.6067.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CALL_PHONE);
        SignedIn.device(12.9756, 77.6067);
        return new String[]{xid, token};
    }

    /** The visible view under root showing exactly text (or null). */
    static android.view.View find(android.view.View root, String text) {
        // Depth-first in child order, and the first match wins. A view that is not VISIBLE hides
        // its whole subtree. The text must equal the view's trimmed text, so " Food " matches
        // "Food".
        if (root.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        if (root instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View v = find(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the view showing text, or the nearest parent that listens for taps, as a finger would. */
    /** The view of the screen on top: the last added fragment that has a view, else the window. */
    static android.view.View top(android.app.Activity a) {
        // Fragments are scanned from the last to the first; the first one that has a view and is
        // visible wins, else the window's decor view is used.
        java.util.List<androidx.fragment.app.Fragment> fs =
                ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments();
        for (int i = fs.size() - 1; i >= 0; i--) {
            if (fs.get(i).getView() != null && fs.get(i).isVisible()) {
                return fs.get(i).getView();
            }
        }
        return a.getWindow().getDecorView();
    }

    /**
     * Fails with an AssertionError listing every text under root when nothing shows the text.
     */
    static void tap(android.view.View root, String text) {
        android.view.View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows '" + text + "' in " + AppRunner.texts(root));
        }
        tap(v);
    }

    /**
     * Searches only the top view but, on a miss, lists the texts of the whole window.
     */
    static void tap(android.app.Activity a, String text) {
        android.view.View v = find(top(a), text);
        if (v == null) {
            throw new AssertionError("no view shows '" + text + "' in " + AppRunner.texts(a.getWindow().getDecorView()));
        }
        tap(v);
    }

    /**
     * Advances the clock 700 ms, then climbs from the view to the first ancestor with a click
     * listener. The climb stops at the root or at a direct child of a RecyclerView, so a tap never
     * goes past a list row. If nothing on the way listens, the original view is clicked.
     */
    static void tap(android.view.View v) {
        AppRunner.advance(700);
        android.view.View start = v;
        while (!v.hasOnClickListeners() && v.getParent() instanceof android.view.View
                && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (android.view.View) v.getParent();
        }
        if (!v.hasOnClickListeners()) {
            v = start;
        }
        SignedIn.shown(v).performClick();
        pass(1500);
    }

    /** Lets time pass on the main looper (delayed posts run) and the network settle. */
    static void pass(long ms) {
        // Settling before the advance finishes work already queued; settling after finishes work
        // the advance released.
        AppRunner.settle();
        AppRunner.advance(ms);
        AppRunner.settle();
    }

    /** Taps the view with id idName in the list row that shows rowText. */
    static void tapIn(android.app.Activity a, String rowText, String idName) {
        // The text must sit inside a RecyclerView row: the loop climbs to the row directly under
        // the list and looks the id up only there, so two rows with the same button id are not
        // confused.
        android.view.View v = find(top(a), rowText);
        if (v == null) {
            throw new AssertionError("no row shows '" + rowText + "' in " + AppRunner.texts(a.getWindow().getDecorView()));
        }
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (android.view.View) v.getParent();
        }
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        android.view.View target = v.findViewById(id);
        AppRunner.advance(700);
        SignedIn.shown(target).performClick();
        pass(1500);
    }

    /** Taps the visible view with id idName. */
    static void tapId(android.app.Activity a, String idName) {
        // The id is resolved by name at run time and searched only inside the top screen's view.
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        android.view.View target = top(a).findViewById(id);
        AppRunner.advance(700);
        SignedIn.shown(target).performClick();
        pass(1500);
    }

    /** The stand-in's orders of a user, newest first, as {kind, amount, paymentMode, uid, id, paymentStatus} rows. */
    static java.util.List<Object[]> orders(String userId) throws Exception {
        // Keeps the orders whose userId equals the given one and sorts them by the Integer id at
        // index 4, highest first. For example, ids 3 and 7 come out as [7, 3].
        @SuppressWarnings("unchecked")
        Map<Integer, Object> all = (Map<Integer, Object>) field(store(), "orders");
        java.util.List<Object[]> out = new java.util.ArrayList<>();
        for (Object o : all.values()) {
            if (userId.equals(field(o, "userId"))) {
                out.add(new Object[]{field(o, "kind"), field(o, "amount"), field(o, "paymentMode"), field(o, "uid"), field(o, "id"),
                        field(o, "paymentStatus")});
            }
        }
        out.sort((x, y) -> Integer.compare((Integer) y[4], (Integer) x[4]));
        return out;
    }

    /** What the stand-in stored with a user's newest order (the request's fields among them). */
    static com.google.gson.JsonObject newestOrderData(String userId) throws Exception {
        @SuppressWarnings("unchecked")
        Map<Integer, Object> all = (Map<Integer, Object>) field(store(), "orders");
        // Takes the id of the first row of orders(userId) as the map key, so it throws
        // IndexOutOfBoundsException when the user has no orders.
        return (com.google.gson.JsonObject) field(all.get(orders(userId).get(0)[4]), "data");
    }

    /** Lets the stand-in's clock run on for one order: it was placed seconds earlier. */
    static void age(String orderId, long seconds) throws Exception {
        @SuppressWarnings("unchecked")
        Map<Integer, Object> all = (Map<Integer, Object>) field(store(), "orders");
        // A leading "BR" is stripped before parsing, so "BR42" and "42" both name order 42.
        // createdAt is moved back by seconds × 1000, e.g. 90 seconds moves it 90000 earlier.
        Object o = all.get(Integer.parseInt(orderId.replaceAll("^BR", "")));
        Field f = o.getClass().getDeclaredField("createdAt");
        f.setAccessible(true);
        f.setLong(o, f.getLong(o) - seconds * 1000);
    }
}
