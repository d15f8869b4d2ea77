/*
 * Stand-in for com.google.android.gms.location.LocationRequest (Google Play services location, a Google host
 * this machine lacks; not served here): how often and how precisely fixes are wanted.
 */
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    /**
     * Only stored and range-checked here, unlike the fused provider, which picks its sources by
     * priority: the engine asks the GPS and network providers for fixes whatever the priority is.
     */
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 3600000L;
    private int numUpdates = Integer.MAX_VALUE;
    private float smallestDisplacement;
    private long expireAt = Long.MAX_VALUE;

    public LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        if (priority != PRIORITY_HIGH_ACCURACY && priority != PRIORITY_BALANCED_POWER_ACCURACY
                && priority != PRIORITY_LOW_POWER && priority != PRIORITY_NO_POWER) {
            throw new IllegalArgumentException("invalid quality: " + priority);
        }
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
        interval = millis;
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        if (numUpdates <= 0) {
            throw new IllegalArgumentException("invalid numUpdates: " + numUpdates);
        }
        this.numUpdates = numUpdates;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        if (meters < 0) {
            throw new IllegalArgumentException("invalid displacement: " + meters);
        }
        smallestDisplacement = meters;
        return this;
    }

    /** The request ends this many ms from now. */
    public LocationRequest setExpirationDuration(long millis) {
        long now = android.os.SystemClock.elapsedRealtime();
        expireAt = millis > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + millis;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public int getNumUpdates() {
        return numUpdates;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    /** The elapsed-realtime ms at which the request ends. */
    public long getExpirationTime() {
        return expireAt;
    }
}
