package app.core;

import android.os.Handler;
import android.os.Looper;

import com.bririno.SplashScreen;

/**
 * Started by the splash screen on its own thread: starts the Play Store version check for this
 * app's store page. The task stores the version it finds and then fetches the promotions
 * (SplashScreen.PlayStoreVersionTask.onPostExecute -> fetchPromotions).
 */
public class StoresScreen implements Runnable {
    public final SplashScreen screen;

    public StoresScreen(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        final String url = "https://play.google.com/store/apps/details?id="
                + screen.getApplicationContext().getPackageName() + "&hl=en";
        final SplashScreen.Callback callback = screen.new Callback() {
        };
        // The task is started from the main thread, where AsyncTask expects to be started.
        new Handler(Looper.getMainLooper()).post(() -> screen.new PlayStoreVersionTask(url, callback).execute());
    }
}
