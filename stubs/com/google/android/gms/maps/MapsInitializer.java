/*
 * Stand-in for com.google.android.gms.maps.MapsInitializer (Google Play services maps, a Google host this
 * machine lacks; not served here): the in-memory maps need no set-up, so initialising always succeeds.
 */
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        return ConnectionResult.SUCCESS;
    }
}
