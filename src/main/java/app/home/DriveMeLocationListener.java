/*
 * Reacts to a location update by placing markers on the Drive Me map and, when both places are
 * known, requesting a route. The location argument itself is not read. The orange marker goes at
 * the origin "lat,lng" string, or at the destination when the origin is null, empty or "0.0". A
 * blue marker titled with dropLocation then goes at the same point, and if it exists a
 * DirectionsFetcher with a RouteCallback starts for pickLocation and dropLocation. The markers are
 * kept on the fragment as mapComponent and fallbackMapComponent so the next update can remove
 * them.
 */
package app.home;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.util.Log;

import com.bririno.R;
import com.bririno.home.DriveMeMapsFragment;
import com.google.android.gms.maps.model.LatLng;

import app.auth2.ExceptionDialog;
import app.maps.directions.DirectionsFetcher;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.UnsupportedEncodingException;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;

public class DriveMeLocationListener implements LocationListener {

    public final DriveMeMapsFragment fragment;
    public final String origin;
    public final String destination;


    public DriveMeLocationListener(DriveMeMapsFragment driveMeMapsFragment, String source, String dest) {
        fragment = driveMeMapsFragment;
        origin = source;
        destination = dest;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only an origin other than "0.0" (ignoring case) takes this branch. A null, empty or
        // "0.0" origin uses destination.
        if(origin != null && !origin.isEmpty() && !origin.equalsIgnoreCase("0.0")){
            // Coordinates are the two halves of a comma-separated string, e.g. "12.5,77.6" gives
            // 12.5 and 77.6. A string without a comma throws ArrayIndexOutOfBoundsException and a
            // non-number throws NumberFormatException, both outside the try block.
            double pick_lati = Double.parseDouble(origin.split(",")[0]);
            double pick_longi = Double.parseDouble(origin.split(",")[1]);

            // The first number is stored in currentLongitude and the second in currentLatitude.
            // The LatLng below passes them in that same order, so the first number ends up as the
            // map latitude.
            fragment.currentLongitude = pick_lati;
            fragment.currentLatitude = pick_longi;
            try {
                // The old orange marker is removed only when a blue marker also exists; with no
                // blue marker the previous orange one stays on the map.
                if (fragment.mapComponent != null && fragment.fallbackMapComponent != null) {
                    fragment.mapComponent.remove();
                }
                // The drawable is cast to BitmapDrawable and scaled to 32 by 72 pixels without
                // filtering; the camera then zooms to level 6.0 on the point.
                Bitmap smallMarker = ((BitmapDrawable) fragment.context.getResources().getDrawable(R.drawable.orange_map_marker)).getBitmap();
                smallMarker = Bitmap.createScaledBitmap(smallMarker, 32, 72, false);
                LatLng source_latlang = new LatLng(fragment.currentLongitude, fragment.currentLatitude);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(source_latlang, 6.0F);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(source_latlang);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(smallMarker));
                markerOptions.title("Your Location");
                Marker e1 = fragment.googleMap.addMarker(markerOptions);
                fragment.mapComponent =  e1;
                fragment.googleMap.animateCamera(cameraUpdate);
            }catch (Exception e){
                e.printStackTrace();
                new ExceptionDialog(fragment.context, 2).show(2);
                Log.e("MapException", e.getMessage());
            }
        } else {
            // Same steps as the origin branch, using the destination string; the destination is
            // split outside the try, so it must hold a comma-separated pair.
            double drop_lati = Double.parseDouble(destination.split(",")[0]);
            double drop_longi = Double.parseDouble(destination.split(",")[1]);
            fragment.currentLongitude = drop_lati;
            fragment.currentLatitude = drop_longi;
            try {
                if (fragment.mapComponent != null && fragment.fallbackMapComponent != null) {
                    fragment.mapComponent.remove();
                }
                Bitmap smallMarker = ((BitmapDrawable) fragment.context.getResources().getDrawable(R.drawable.orange_map_marker)).getBitmap();
                smallMarker = Bitmap.createScaledBitmap(smallMarker, 32, 72, false);
                LatLng source_latlang = new LatLng(fragment.currentLongitude, fragment.currentLatitude);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(source_latlang, 6.0F);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(source_latlang);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(smallMarker));
                markerOptions.title("Your Location");
                Marker e1 = fragment.googleMap.addMarker(markerOptions);
                fragment.mapComponent =  e1;
                fragment.googleMap.animateCamera(cameraUpdate);
            }catch (Exception e){
                e.printStackTrace();
                new ExceptionDialog(fragment.context, 2).show(2);
                Log.e("MapException", e.getMessage());
            }
        }


        // The blue marker goes at the same current coordinates as the orange one and is titled
        // with dropLocation. The previous blue marker is removed first.
        try {
            if (fragment.fallbackMapComponent != null) {
                fragment.fallbackMapComponent.remove();
            }
            Bitmap smallMarker2 = ((BitmapDrawable) fragment.context.getResources().getDrawable(R.drawable.blue_map_marker)).getBitmap();
            smallMarker2 = Bitmap.createScaledBitmap(smallMarker2, 32, 72, false);
            // The camera is animated a second time to the same point at zoom 6.0.
            LatLng latLng = new LatLng(fragment.currentLongitude, fragment.currentLatitude);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 6.0F);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(smallMarker2));
            markerOptions.title(fragment.dropLocation);
            Marker e = fragment.googleMap.addMarker(markerOptions);
            fragment.fallbackMapComponent = e;
            fragment.googleMap.animateCamera(cameraUpdate);
        }catch (Exception e){
            new ExceptionDialog(fragment.context, 2).show(2);
            e.printStackTrace();
            Log.e("MapException", e.getMessage());
        }
        // A route is requested only once a blue marker exists and both place strings are
        // non-empty; isEmpty is called on both, so they must be non-null.
        if(fragment.fallbackMapComponent != null){
            Log.d("rileys here", " send request here!!");
            String pickupLoc = fragment.pickLocation;
            String dropoffLoc = fragment.dropLocation;
            Log.d("rileys pick", pickupLoc);
            Log.d("rileys drop", fragment.dropLocation);
            if(!pickupLoc.isEmpty() && !dropoffLoc.isEmpty()) {
                try {
                    // The fetcher gets the route callback, both place strings, the literal "from",
                    // the service id and the context. If its constructor throws
                    // UnsupportedEncodingException, the error dialog is shown and no request is
                    // made.
                    DirectionsFetcher fetcher = new DirectionsFetcher(new RouteCallback(fragment), pickupLoc, dropoffLoc, "from", fragment.serviceId, fragment.context);
                    fetcher.execute();
                }
                catch(UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                    new ExceptionDialog(fragment.context, 2).show(2);
                }
            }
        }
    }
}
