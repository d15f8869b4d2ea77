/*
 * Stand-in for com.google.android.gms.location.LocationSettingsResponse (Google Play services location, a
 * Google host this machine lacks; not served here): a successful settings check.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Response;

public class LocationSettingsResponse extends Response<LocationSettingsResult> {
    public LocationSettingsResponse() {
    }

    public LocationSettingsResponse(LocationSettingsResult result) {
        super(result);
    }
}
