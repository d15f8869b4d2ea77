/*
 * Stand-in for the Facebook SDK's event logger, a host this machine lacks: events go to the device log.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i("AppEvents", eventName);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i("AppEvents", eventName + " " + parameters);
    }
}
