/*
 * Tracks the device location through the system LocationManager. The constructor and startUpdates
 * seed currentLocation from a static last-known fix shared by all trackers, or else from the
 * system's cached fix. startUpdates then registers a LocationChangeListener that keeps both values
 * current. Provider choice prefers the network provider and falls back to GPS. The listener stays
 * registered until stopUpdates is called.
 */
package app.location2;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.Random;

public class LocationTracker {

	public final LocationManager locationManager;
	public final long updateIntervalMillis;
	public LocationListener listener;
	
	public Location currentLocation;
	public static Location lastKnownLocation;
	
	public final static Random random = new Random();
	public final static double sqrtTwo = Math.sqrt(2);

	public LocationTracker(Context context) {
		locationManager = (LocationManager) context.getApplicationContext()
				.getSystemService(Context.LOCATION_SERVICE);
		// Ten minutes (600000 ms) is passed as the minimum time between updates; the minimum
		// distance is 0.
		updateIntervalMillis = 10 * 60 * 1000;
		currentLocation = findLastKnownLocation();
		if (currentLocation != null) {
			lastKnownLocation = currentLocation;
		}
	}
	
	public static void openLocationSettings(Context context) {
		Intent gpsOptionsIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		context.startActivity(gpsOptionsIntent);
	}

	public void startUpdates() {
		// An existing listener is removed before the new one is added, so at most one is
		// registered with the LocationManager.
		if (listener != null) {
			stopUpdates();
		}
		currentLocation = findLastKnownLocation();
		listener = new LocationChangeListener(this);
		locationManager.requestLocationUpdates(getBestProvider(),
				updateIntervalMillis, 0, listener);
	}

	public void stopUpdates() {
		if (listener != null) {
			locationManager.removeUpdates(listener);
			listener = null;
		}
	}

	public final Location findLastKnownLocation() {
		Location result = lastKnownLocation;
		if (result != null) {
			return result;
		}
		// Any exception from the system call, for example a SecurityException when location
		// permission is missing, yields null.
		try {
			return locationManager
					.getLastKnownLocation(getBestProvider());
		} catch (Exception e) {
			return null;
		}
	}
	
	public double getLatitude() {
		if (currentLocation == null) {
			// Without a fix the result is 0, which a caller cannot tell apart from a real
			// coordinate of 0.
			return 0D;
		}
		return currentLocation.getLatitude();
	}

	public double getLongitude() {
		if (currentLocation == null) {
			return 0D;
		}
		return currentLocation.getLongitude();
	}

	public final String getBestProvider() {
		return selectProvider(false);
	}
	
	/**
	 * A penalty of true forces GPS. Otherwise the network provider is used when it is enabled, and
	 * also when neither GPS nor passive is enabled. In the remaining case, with network off and
	 * GPS or passive enabled, the recursive call returns GPS.
	 */
	public final String selectProvider(boolean penalty) {
		if (penalty) {
			return LocationManager.GPS_PROVIDER;
		}
		final boolean networkEnabled = isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (networkEnabled) {
			return LocationManager.NETWORK_PROVIDER;
		}
		final boolean gpsEnabled = isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (!gpsEnabled && !isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
			return LocationManager.NETWORK_PROVIDER;
		}
		return selectProvider(true);
	}

	public boolean isLocationEnabled() {
		return isProviderEnabled(getBestProvider());
	}

	/**
	 * Any exception from the LocationManager counts as the provider being disabled.
	 */
	public final boolean isProviderEnabled(String provider) {
		try {
			final LocationManager locationManager = this.locationManager;
			return locationManager.isProviderEnabled(provider);
		} catch (Exception e) {
			return false;
		}
	}
}
