/*
 * Stand-in for com.google.android.gms.location.LocationSettingsResult (Google Play services location, a
 * Google host this machine lacks; not served here).
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class LocationSettingsResult implements Result {
    private final Status status;

    public LocationSettingsResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
