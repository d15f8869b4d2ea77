/*
 * Stand-in for com.google.android.gms.location.SettingsApi (Google Play services location, a Google host this
 * machine lacks; not served here). Answered by LocationManager (see LocationServices).
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface SettingsApi {
    PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request);
}
