/*
 * Stand-in for Firebase Crashlytics, a Google service this machine lacks: reports go to the device log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Only logs each call; the real Crashlytics uploads its reports to Firebase.
 */
public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static FirebaseCrashlytics instance;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, key + "=" + value);
    }

    public void setUserId(String identifier) {
        Log.i(TAG, "userId=" + identifier);
    }
}
