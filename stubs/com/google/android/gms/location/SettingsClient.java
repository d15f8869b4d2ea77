/*
 * Stand-in for com.google.android.gms.location.SettingsClient (Google Play services location, a Google host
 * this machine lacks; not served here): the check succeeds when LocationManager has a provider switched on,
 * else it fails with a ResolvableApiException whose resolution opens the location settings screen.
 */
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationSettingsResult result = LocationEngine.checkSettings(context, request);
        if (result.getStatus().isSuccess()) {
            return Tasks.forResult(new LocationSettingsResponse(result));
        }
        return Tasks.forException(new ResolvableApiException(result.getStatus()));
    }
}
