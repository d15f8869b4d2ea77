/*
 * Stand-in for com.google.android.gms.location.LocationSettingsStatusCodes (Google Play services location, a
 * Google host this machine lacks; not served here).
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
