/*
 * Receives location updates for one LocationTracker. It stores each fix as the tracker's current
 * location and each non-null fix in the static shared last-known location that
 * findLastKnownLocation prefers. Status and provider changes are ignored.
 */
package app.location2;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public class LocationChangeListener implements LocationListener {

	public final LocationTracker tracker;
	
	public LocationChangeListener(LocationTracker locationTracker) {
		tracker = locationTracker;
	}

	@Override
	public void onLocationChanged(Location location) {
		final LocationTracker tracker = this.tracker;
		// A null location clears currentLocation, so the tracker's coordinate getters then return
		// 0.
		tracker.currentLocation = location;
		if (location != null) {
			LocationTracker.lastKnownLocation = location;
		}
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

}
