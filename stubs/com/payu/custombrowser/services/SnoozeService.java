/*
 * Stand-in for com.payu.custombrowser.services.SnoozeService (PayU custom browser), a payment host no
 * registry here serves: when started it runs one network speed test (d.q.a.snooze.SnoozeTask) on the main
 * thread and keeps its outcome.
 */
package com.payu.custombrowser.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import d.q.a.snooze.SnoozeTask;

public class SnoozeService extends Service {
    /** How long a speed test may take, in ms. */
    public static final long SPEED_TEST_TIMEOUT_MS = 10000L;
    /** Whether speed tests may run. */
    public volatile boolean speedTestEnabled = true;
    /** Set when the running test's time is up (true while no test runs). */
    public volatile boolean timeoutReached = true;
    /** Speed of the last finished test in kilobytes per second, -1 when none finished in time. */
    public volatile double lastSpeedKbps = -1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Handler(Looper.getMainLooper()).post(new SnoozeTask(this));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
