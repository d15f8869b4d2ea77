/*
 * Part of the stand-in for Google Play services location (a Google host this machine lacks; not served here);
 * no counterpart in the real library. The fused provider's work done with Android's own LocationManager:
 * last known fix, settings state and updates from the enabled providers.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

final class LocationEngine {
    private static final Map<LocationListener, android.location.LocationListener> ACTIVE = new HashMap<>();

    private LocationEngine() {
    }

    private static LocationManager manager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static boolean enabled(LocationManager lm, String provider) {
        return lm.getAllProviders().contains(provider) && lm.isProviderEnabled(provider);
    }

    /** The newest last-known fix of the enabled providers; null when location is off or none is known. */
    static Location lastLocation(Context context) {
        LocationManager lm = manager(context);
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            Location location = lm.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    static LocationSettingsResult checkSettings(Context context, LocationSettingsRequest request) {
        LocationManager lm = manager(context);
        if (enabled(lm, LocationManager.GPS_PROVIDER) || enabled(lm, LocationManager.NETWORK_PROVIDER)) {
            return new LocationSettingsResult(new Status(CommonStatusCodes.SUCCESS));
        }
        PendingIntent resolution = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return new LocationSettingsResult(new Status(CommonStatusCodes.RESOLUTION_REQUIRED,
                "RESOLUTION_REQUIRED", resolution));
    }

    /**
     * Hands the listener the last known fix at once (on the looper), then every fix the enabled GPS and
     * network providers report, up to the request's number of updates.
     */
    static synchronized void requestUpdates(Context context, final LocationRequest request, final LocationListener listener,
            Looper looper) {
        removeUpdates(context, listener);
        final LocationManager lm = manager(context);
        final int[] left = {request.getNumUpdates()};
        android.location.LocationListener relay = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                synchronized (LocationEngine.class) {
                    if (ACTIVE.get(listener) != this || left[0] <= 0) {
                        return;
                    }
                    if (SystemClock.elapsedRealtime() >= request.getExpirationTime()) {
                        lm.removeUpdates(this);
                        ACTIVE.remove(listener);
                        return;
                    }
                    if (--left[0] == 0) {
                        lm.removeUpdates(this);
                        ACTIVE.remove(listener);
                    }
                }
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        ACTIVE.put(listener, relay);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (enabled(lm, provider)) {
                lm.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(), relay, looper);
            }
        }
        final Location last = lastLocation(context);
        if (last != null) {
            new Handler(looper).post(() -> relay.onLocationChanged(last));
        }
    }

    static synchronized void removeUpdates(Context context, LocationListener listener) {
        android.location.LocationListener relay = ACTIVE.remove(listener);
        if (relay != null) {
            manager(context).removeUpdates(relay);
        }
    }
}
