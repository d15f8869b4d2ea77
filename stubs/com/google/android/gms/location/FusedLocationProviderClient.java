/*
 * Stand-in for com.google.android.gms.location.FusedLocationProviderClient (Google Play services location, a
 * Google host this machine lacks; not served here): the last location is LocationManager's newest last-known
 * fix of the enabled providers (null when location is off or nothing is known).
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(LocationEngine.lastLocation(context));
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }
}
