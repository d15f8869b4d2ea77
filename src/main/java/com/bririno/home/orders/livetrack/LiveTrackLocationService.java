/*
 * Runs a repeating tick for live order tracking and calls a listener on each tick. configure must
 * run before the service is created, because onCreate reads the static interval and listener and
 * starts a Timer only when the interval is non-zero. Each Timer tick runs on the Timer's own
 * thread, so it posts to a Handler that calls the listener on the thread that built the service.
 * onDestroy cancels the Timer, which stops further ticks.
 */
package com.bririno.home.orders.livetrack;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class LiveTrackLocationService extends Service {
    public Handler handler = new Handler();
    public Timer timer = null;

    /**
     * Filled only by configure from intervalText; stays 0 until then, and onCreate then starts no
     * timer.
     */
    public static long intervalMillis;
    public static TrackTickListener listener;
    public static String intervalText;

    /**
     * A null intervalText keeps the previous interval. Text that is not a whole number makes
     * Long.parseLong throw NumberFormatException before intervalMillis changes.
     */
    public static void configure(TrackTickListener listener, String intervalText) {
        LiveTrackLocationService.listener = listener;
        LiveTrackLocationService.intervalText = intervalText;
        if (LiveTrackLocationService.intervalText != null) {
            LiveTrackLocationService.intervalMillis = Long.parseLong(LiveTrackLocationService.intervalText);
        }
    }

    public interface TrackTickListener {
        void onTick();
    }

    public LiveTrackLocationService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so the service only runs when started, not when bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        if (timer != null) {// Cancel if already existed
            timer.cancel();
        } else {
            if (intervalMillis != 0) {
                Log.d("service-locationsss->", String.valueOf(intervalMillis));
                timer = new Timer();   //recreate new
                // The first tick comes one interval after creation, then one every interval; at
                // fixed rate, late ticks are run in quick succession to catch up.
                timer.scheduleAtFixedRate(new LocationTimerTask(), intervalMillis, intervalMillis);   //Schedule task
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        Log.e("service-ul->", "Service is Destroyed");
    }

    //Class to execute timer task on specified interval
    public class LocationTimerTask extends TimerTask {
        @Override
        public void run() {
            //post a runnable to the handler
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d("service-ul live Track->", "Service is running");
                    // The listener is static and may be null, so a tick with no listener only
                    // logs.
                    if (listener != null) {
                        listener.onTick();
                    }
                }
            });
        }
    }
}
