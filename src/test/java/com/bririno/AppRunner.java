package com.bririno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Routing;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Runs the app under Robolectric as a person would see it: the backend stand-in answers the app's
 * HTTP calls, each activity the app starts is launched in turn, and the main looper and the network
 * are left to settle between steps.
 */
public final class AppRunner {
    private static BackendServer backend;
    /** The activities the last start() and follow() launched, in order. */
    static final List<String> launched = new ArrayList<>();
    /** The intent the last follow(current, heldBack) kept back, or null. */
    static Intent held;

    private AppRunner() {
    }

    /** Starts the backend stand-in once and routes every HTTP call of the app to it. */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        // Each Robolectric sandbox has its own stand-in; the app's HTTP goes to this one.
        Routing.install(backend.url());
        return backend;
    }

    /** Runs the main looper until nothing new happens for a while (network replies included). */
    public static void settle() {
        settle(1500, 20000);
    }

    /** Runs the main looper until it and the app's workers have been quiet for quietMs, for at most capMs. */
    static void settle(long quietMs, long capMs) {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + capMs;
        while (System.currentTimeMillis() < end) {
            if (idle()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > quietMs) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        ShadowChoreographer.setPaused(false);
    }

    /**
     * Runs what is due on the main looper, one task at a time; true if it or a worker had work. While a worker has
     * work, frames wait: in Robolectric each frame a view asks for moves the app's clock on by a frame's time, and
     * so, frame after frame (a screen's transition, a shimmer), past the app's timers while the work they wait for
     * is still running. Once the workers are done, a frame held back is drawn: until then the screen's pending
     * traversal holds back the looper's other tasks.
     */
    static boolean idle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (boolean ran = false; ; ran = true) {
            boolean working = networkBusy();
            ShadowChoreographer.setPaused(working);
            if (!working && ShadowChoreographer.getNextVsyncTimeNanos() > 0) {
                ShadowSystemClock.advanceBy(ShadowChoreographer.getFrameDelay());
            }
            if (main.isIdle()) {
                return ran || working;
            }
            if (asyncTaskBusy()) {
                // a phone's disk answers before its network: a reply waits until the AsyncTasks' reads are done
                return true;
            }
            main.runOneTask();
        }
    }

    /**
     * A person's app starts in a fresh process; Robolectric keeps the app's static fields between tests in one
     * JVM, so the process-wide holders (request queue with its threads and disk cache, Room handle, carts) go.
     */
    static void freshProcess() {
        if (app.prefs.VolleySingleton.instance != null) {
            app.prefs.VolleySingleton.instance.getRequestQueue().stop();
            app.prefs.VolleySingleton.instance.getRequestQueue().getCache().clear();
            app.prefs.VolleySingleton.instance = null;
        }
        if (app.dravora.task.AppDatabaseHolder.instance != null) {
            app.dravora.task.AppDatabaseHolder.instance.database.close();
            app.dravora.task.AppDatabaseHolder.instance = null;
        }
        app.cart.CartManager.items = new ArrayList<>();
        app.cart.CartManager.loading = false;
        app.cart.CartSyncManager.pendingItems = new ArrayList<>();
        app.cart.CartSyncManager.cartCount = 0;
        app.cart.CartSyncManager.cartVersion = 0;
        app.cart.CartSyncManager.cartTotal = "0";
        app.cart.CartSyncManager.cartPrice = "0";
        app.cart.CartSyncManager.cartJson = null;
        app.cart.CartSyncManager.cartItems = null;
        app.cart.CartSyncManager.cartJsonArray = new org.json.JSONArray();
        app.cart.CartSyncManager.cartEntries = new ArrayList<>();
        app.cart.CartSyncManager.syncing = false;
        app.cart2.CartManager.cartJson = new org.json.JSONArray();
        app.cart2.CartManager.cartEntries.clear();
        app.cart2.CartManager.cartItems.clear();
        app.cart2.CartManager.pendingAddons.clear();
        app.cart2.CartManager.restaurantId = 0;
        app.cart2.CartManager.lastMessage = null;
        app.cart2.CartManager.lastUrl = null;
        app.cart2.CartManager.retryCount = 0;
        app.cart2.CartManager.pendingCount = 0;
        app.cart.data.CartClearer.state = 0;
        app.cart.data.CartClearer.cartCount = 0;
        app.cart.data.CartClearer.cartSize = 0;
        app.referral.RedeemStatusFragment.appContext = null;
        stopTimers();
    }

    /** The live threads of this JVM. */
    static List<Thread> threads() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        Thread[] threads = new Thread[root.activeCount() + 16];
        return java.util.Arrays.asList(threads).subList(0, root.enumerate(threads, true));
    }

    /**
     * Ends the app's java.util.Timer threads (named "Timer-N"), as a process death does: the banner and slider
     * timers the app never cancels would post to the main looper every 5 s through each later test of this JVM.
     * Timer.cancel() empties the timer's queue and lets its thread end; the thread holds that queue, not the Timer.
     */
    static void stopTimers() {
        for (Thread t : threads()) {
            if (!t.getClass().getName().equals("java.util.TimerThread") || !t.getName().startsWith("Timer-")) {
                continue;
            }
            try {
                java.lang.reflect.Field queueField = t.getClass().getDeclaredField("queue");
                java.lang.reflect.Field open = t.getClass().getDeclaredField("newTasksMayBeScheduled");
                queueField.setAccessible(true);
                open.setAccessible(true);
                Object queue = queueField.get(t);
                synchronized (queue) {
                    open.setBoolean(t, false);
                    java.lang.reflect.Method clear = queue.getClass().getDeclaredMethod("clear");
                    clear.setAccessible(true);
                    clear.invoke(queue);
                    queue.notify();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("the pom's argLine opens java.util to the tests", e);
            }
        }
    }

    /**
     * The activity stops and comes back, as when the person returns from another app (the settings, a picker):
     * paused, stopped, restarted, started and resumed, its fragments resumed as Activity.performResume does.
     */
    static void restart(Activity a) throws Exception {
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(a);
        in.callActivityOnStop(a);
        in.callActivityOnRestart(a);
        in.callActivityOnStart(a);
        in.callActivityOnResume(a);
        java.lang.reflect.Method postResume = Activity.class.getDeclaredMethod("onPostResume");
        postResume.setAccessible(true);
        postResume.invoke(a);
    }

    /**
     * Lets ms of the app's clock pass as on a phone, where the work the app hands its workers takes no time
     * against a person's pace: the clock goes on to the main looper's next task only once the work started
     * before it (Volley's queues, AsyncTasks, Room's executor) has finished and what that work handed the main
     * looper has run. Capped at 20 s of waiting per call.
     */
    static void advance(long ms) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        long cap = System.currentTimeMillis() + 20000;
        awaitWorkers(cap);
        for (long now; (now = SystemClock.uptimeMillis()) < end; ) {
            long next = main.getNextScheduledTaskTime().toMillis();
            ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(1, Math.min(next > 0 ? next : end, end) - now)));
            awaitWorkers(cap);
        }
    }

    /** Runs what is due on the main looper until no worker has work left (or until the cap); frames go on after. */
    private static void awaitWorkers(long cap) {
        while (idle() && System.currentTimeMillis() < cap) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                break;
            }
        }
        ShadowChoreographer.setPaused(false);
    }

    /**
     * True while a Volley dispatcher has work (see queued) or is working (the cache one too: a new queue reads its
     * disk cache before the request goes on), an AsyncTask is queued or running, or a Room worker is on its job or
     * has one queued (idle ones wait on their queue). A worker handed work wakes up only later, and a request may
     * wait for an identical one, so the queues, not the threads' states, tell that the work is there.
     */
    static boolean networkBusy() {
        if (asyncTaskBusy()) {
            return true;
        }
        java.util.concurrent.ThreadPoolExecutor room = roomExecutor();
        if (room.getActiveCount() > 0 || !room.getQueue().isEmpty()) {
            return true;
        }
        for (Thread t : threads()) {
            boolean volley = t instanceof com.android.volley.NetworkDispatcher || t instanceof com.android.volley.CacheDispatcher;
            if (volley && queued(t)) {
                return true;
            }
            boolean worker = volley || t.getName().startsWith("AsyncTask")
                    || t.getName().startsWith("arch_disk_io");
            if (worker && (t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An AsyncTask counts from its execute() on: the serial executor holds it (mTasks, then mActive) until it has
     * run, while the pool's thread it is handed to may not have woken up yet.
     */
    private static boolean asyncTaskBusy() {
        Object serial = android.os.AsyncTask.SERIAL_EXECUTOR;
        try {
            java.lang.reflect.Field active = serial.getClass().getDeclaredField("mActive");
            java.lang.reflect.Field tasks = serial.getClass().getDeclaredField("mTasks");
            active.setAccessible(true);
            tasks.setAccessible(true);
            synchronized (serial) {
                if (active.get(serial) != null || !((java.util.Collection<?>) tasks.get(serial)).isEmpty()) {
                    return true;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return false;
    }

    /**
     * Whether a Volley dispatcher has work: a request in its queue (it takes it only once it wakes), or, for the
     * cache dispatcher, a request that went on to the network and has not been answered (with those that wait for
     * an identical one).
     */
    private static boolean queued(Thread dispatcher) {
        try {
            if (dispatcher instanceof com.android.volley.NetworkDispatcher) {
                java.lang.reflect.Field queue = com.android.volley.NetworkDispatcher.class.getDeclaredField("mQueue");
                queue.setAccessible(true);
                return !((java.util.Collection<?>) queue.get(dispatcher)).isEmpty();
            }
            java.lang.reflect.Field queue = com.android.volley.CacheDispatcher.class.getDeclaredField("mCacheQueue");
            java.lang.reflect.Field manager = com.android.volley.CacheDispatcher.class.getDeclaredField("mWaitingRequestManager");
            queue.setAccessible(true);
            manager.setAccessible(true);
            Object waiting = manager.get(dispatcher);
            java.lang.reflect.Field requests = waiting.getClass().getDeclaredField("mWaitingRequests");
            requests.setAccessible(true);
            synchronized (waiting) {
                return !((java.util.Collection<?>) queue.get(dispatcher)).isEmpty() || !((java.util.Map<?, ?>) requests.get(waiting)).isEmpty();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The pool behind Room's query and transaction executors (androidx.arch's disk-IO executor). */
    private static java.util.concurrent.ThreadPoolExecutor roomExecutor() {
        try {
            java.lang.reflect.Field delegate = androidx.arch.core.executor.ArchTaskExecutor.class.getDeclaredField("mDefaultTaskExecutor");
            java.lang.reflect.Field pool = androidx.arch.core.executor.DefaultTaskExecutor.class.getDeclaredField("mDiskIO");
            delegate.setAccessible(true);
            pool.setAccessible(true);
            return (java.util.concurrent.ThreadPoolExecutor) pool.get(delegate.get(androidx.arch.core.executor.ArchTaskExecutor.getInstance()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the manifest's launcher activity and follows every activity it starts. */
    public static Activity start() {
        return start(null);
    }

    /** As start(), but an intent for heldBack is kept in held (see follow(current, heldBack)). */
    static Activity start(Class<? extends Activity> heldBack) {
        freshProcess();
        backend();
        launched.clear();
        launched.add(SplashScreen.class.getName());
        Activity activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
        settle();
        return follow(activity, heldBack);
    }

    /** Launches the activities the app has started since the last call, the last one being returned. */
    public static Activity follow(Activity current) {
        return follow(current, null);
    }

    /** As follow(current), but an intent for heldBack is not launched: the last one is kept in held (else null). */
    static Activity follow(Activity current, Class<? extends Activity> heldBack) {
        held = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                continue;
            }
            if (heldBack != null && next.getComponent().getClassName().equals(heldBack.getName())) {
                held = next;
                continue;
            }
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                launched.add(cls.getName());
                current = Robolectric.buildActivity(cls, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            settle();
        }
        return current;
    }

    /** The activity, its fragments and the texts a person sees. */
    public static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder("Activity: ").append(activity.getClass().getName()).append('\n');
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    sb.append("Fragment: ").append(f.getClass().getName()).append('\n');
                }
            }
        }
        sb.append("Texts: ").append(texts(activity.getWindow().getDecorView())).append('\n');
        return sb.toString();
    }

    /** The non-empty texts of the visible text views under root. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
