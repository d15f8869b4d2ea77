/*
 * Stand-in for com.google.android.gms.location.LocationServices (Google Play services location, a Google host
 * this machine lacks; not served here). The fused provider and the settings check are done with Android's
 * LocationManager (a Robolectric run sets its providers and last known fixes).
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class LocationServices {
    public static final Api<Api.ApiOptions.NoOptions> API = InProcessApiClient.newApi("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        // Reads LocationManager whether or not the client is connected, whereas the library throws
        // IllegalStateException while the client is not yet connected.
        @Override
        public Location getLastLocation(GoogleApiClient client) {
            return LocationEngine.lastLocation(client.getContext());
        }

        @Override
        public PendingResult<Status> requestLocationUpdates(final GoogleApiClient client, final LocationRequest request,
                final LocationListener listener) {
            final Looper looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("Calling thread must be a prepared Looper thread.");
            }
            // Waits for the client to connect before the updates start, whereas the library throws
            // IllegalStateException when the client is not yet connected.
            return new ReadyResult<>(client, () -> {
                LocationEngine.requestUpdates(client.getContext(), request, listener, looper);
                return Status.RESULT_SUCCESS;
            });
        }

        @Override
        public PendingResult<Status> removeLocationUpdates(final GoogleApiClient client, final LocationListener listener) {
            LocationEngine.removeUpdates(client.getContext(), listener);
            return new ReadyResult<>(client, () -> Status.RESULT_SUCCESS);
        }
    };

    public static final SettingsApi SettingsApi = new SettingsApi() {
        @Override
        public PendingResult<LocationSettingsResult> checkLocationSettings(final GoogleApiClient client,
                final LocationSettingsRequest request) {
            return new ReadyResult<>(client, () -> LocationEngine.checkSettings(client.getContext(), request));
        }
    };

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
