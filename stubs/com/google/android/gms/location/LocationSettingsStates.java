/*
 * Stand-in for com.google.android.gms.location.LocationSettingsStates (Google Play services location, a Google
 * host this machine lacks; not served here): which location providers are present and switched on.
 */
package com.google.android.gms.location;

public final class LocationSettingsStates {
    private final boolean gpsUsable;
    private final boolean networkUsable;
    private final boolean gpsPresent;
    private final boolean networkPresent;

    LocationSettingsStates(boolean gpsUsable, boolean networkUsable, boolean gpsPresent, boolean networkPresent) {
        this.gpsUsable = gpsUsable;
        this.networkUsable = networkUsable;
        this.gpsPresent = gpsPresent;
        this.networkPresent = networkPresent;
    }

    public boolean isGpsUsable() {
        return gpsUsable;
    }

    public boolean isNetworkLocationUsable() {
        return networkUsable;
    }

    public boolean isLocationUsable() {
        return gpsUsable || networkUsable;
    }

    public boolean isGpsPresent() {
        return gpsPresent;
    }

    public boolean isNetworkLocationPresent() {
        return networkPresent;
    }

    public boolean isLocationPresent() {
        return gpsPresent || networkPresent;
    }
}
