/*
 * Stand-in for the Facebook SDK, a sign-in/ads host this machine lacks: only the members the app calls.
 */
package com.facebook;

public final class FacebookSdk {
    private static boolean autoInitEnabled;
    private static boolean initialized;

    private FacebookSdk() {
    }

    public static void setAutoInitEnabled(boolean flag) {
        autoInitEnabled = flag;
    }

    public static boolean getAutoInitEnabled() {
        return autoInitEnabled;
    }

    public static void fullyInitialize() {
        initialized = true;
    }

    public static boolean isFullyInitialized() {
        return initialized;
    }
}
