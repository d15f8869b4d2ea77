/*
 * Places markers on a MapsFramgment's map and then asks for a route between the fragment's pick
 * and drop locations. When a location update arrives and either location permission is granted,
 * onLocationChanged registers a one-shot inner listener with the fragment's googleApiClient and
 * locationRequest. On its fix, that listener parses origin, or destination when origin is blank or
 * "0.0", into tripDistance and lastDistance. It adds an orange marker and then a blue marker
 * titled with dropLocation at those coordinates. If a blue marker exists and both location strings
 * are non-empty, it sends a DirectionsFetcher request whose result goes to MapRouteCallback.
 * Marker references are shared with the fragment and MapRouteCallback through locationCallback and
 * lastLocationCallback.
 */
package app.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import app.auth2.ExceptionDialog;
import app.maps.directions.DirectionsCallback;
import app.maps.directions.DirectionsFetcher;

import com.bririno.R;
import com.bririno.home.MapsFramgment;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;


import java.io.UnsupportedEncodingException;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;

/**
 * Listener for location updates, handling providing location callbacks and sending route requests.
 */
public class MapLocationListener implements LocationListener {

    /**
     * Supplies the context, map, API client and request, and receives the parsed coordinates and
     * the marker references written by the inner listener.
     */
    public final MapsFramgment fragment;
    /**
     * Both strings are read as two comma-separated numbers; for "12.97,77.59" the first part 12.97
     * goes to tripDistance and 77.59 to lastDistance, and these become the latitude and longitude
     * of the markers.
     */
    public final String origin, destination;

    /**
     * Constructor method for listener class
     *
     * @param fragment    MapsFragment
     * @param origin      initial location
     * @param destination location used when no origin is set
     */
    public MapLocationListener(MapsFramgment fragment, String origin, String destination) {
        this.fragment = fragment;
        this.origin = origin;
        this.destination = destination;
    }

    /**
     * Callback method for location changes. Requests location updates and, on each update, places the markers
     * and sends the route request.
     *
     * @param location the updated location
     */
    @Override
    public void onLocationChanged(Location location) {
        // The method returns only when both fine and coarse permission are missing; either one
        // being granted lets the update request go ahead.
        if (ActivityCompat.checkSelfPermission(fragment.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(fragment.context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Each outer update registers a further listener with the fragment's client and request,
        // which removes itself on its first fix. The location passed to it is not read: the
        // markers come only from the origin and destination strings.
        LocationServices.FusedLocationApi.requestLocationUpdates(fragment.googleApiClient, fragment.locationRequest, new LocationListener() {

            /**
             * An inner method for providing location callbacks and updates on location changes.
             *
             * @param location_ Updated location object
             */
            @Override
            public void onLocationChanged(Location location_) {
                // Removing itself before any other work means this inner listener acts on a single
                // fix, even if the drawing below throws.
                LocationServices.FusedLocationApi.removeLocationUpdates(fragment.googleApiClient, this);

                // A blank or "0.0" origin switches the source of the coordinates to destination;
                // otherwise the else branch reads origin and repeats these steps.
                if (origin == null || origin.isEmpty() || origin.equalsIgnoreCase("0.0")) {
                    fragment.tripDistance = Double.parseDouble(destination.split(",")[0]);
                    fragment.lastDistance = Double.parseDouble(destination.split(",")[1]);
                    try {
                        // The fragment's stored destination coordinates are cleared here only when
                        // both markers already exist from an earlier run.
                        if (fragment.locationCallback != null && fragment.lastLocationCallback != null) {
                            fragment.clearDestinationCoordinates();
                        }

                        // The drawable is read as a bitmap and scaled to 32 by 72 pixels without
                        // filtering; if it is not a BitmapDrawable the cast throws and the catch
                        // below shows the exception dialog.
                        Bitmap b = ((BitmapDrawable) fragment.context.getResources().getDrawable(R.drawable.orange_map_marker)).getBitmap();
                        Bitmap bhalfsize = Bitmap.createScaledBitmap(b, 32, 72, false);
                        //setting location
                        LatLng latLng = new LatLng(fragment.tripDistance, fragment.lastDistance);
                        // Zoom level 9 centres the camera on the new marker.
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 9);
                        //update marker
                        GoogleMap googleMap = fragment.googleMap;
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(latLng);
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bhalfsize));
                        markerOptions.title("Your Location");
                        // The new marker replaces the reference in locationCallback, so the check
                        // above finds it on the next run.
                        fragment.locationCallback = googleMap.addMarker(markerOptions);
                        fragment.googleMap.animateCamera(cameraUpdate);
                    } catch (Exception e) {
                        e.printStackTrace();
                        new ExceptionDialog(fragment.context, 2).show(2);
                        Log.e("MapException", e.getMessage());


                    }
                } else {
                    // Same steps as the branch above, but the pair comes from origin.
                    fragment.tripDistance = Double.parseDouble(origin.split(",")[0]);
                    fragment.lastDistance = Double.parseDouble(origin.split(",")[1]);
                    try {
                        if (fragment.locationCallback != null && fragment.lastLocationCallback != null) {
                            fragment.clearDestinationCoordinates();
                        }

                        Bitmap b = ((BitmapDrawable) fragment.context.getResources().getDrawable(R.drawable.orange_map_marker)).getBitmap();
                        Bitmap bhalfsize = Bitmap.createScaledBitmap(b, 32, 72, false);
                        //setting location
                        LatLng latLng = new LatLng(fragment.tripDistance, fragment.lastDistance);
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 9);
                        //update marker
                        GoogleMap googleMap = fragment.googleMap;
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(latLng);
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bhalfsize));
                        markerOptions.title("Your Location");
                        fragment.locationCallback = googleMap.addMarker(markerOptions);
                        fragment.googleMap.animateCamera(cameraUpdate);
                    } catch (Exception e) {
                        e.printStackTrace();
                        new ExceptionDialog(fragment.context, 2).show(2);
                        Log.e("MapException", e.getMessage());


                    }
                }
                /*
                    Location for destination
                 */

                try {
                    // Unlike the calls above, this clear runs every time, and the previous blue
                    // marker is removed so that only one drop marker stays on the map.
                    fragment.clearDestinationCoordinates();
                    if (fragment.lastLocationCallback != null) {
                        fragment.lastLocationCallback.remove();
                    }
                    Bitmap b = ((BitmapDrawable) fragment.context.getResources().getDrawable(R.drawable.blue_map_marker)).getBitmap();
                    Bitmap bhalfsize = Bitmap.createScaledBitmap(b, 32, 72, false);
                    //setting location
                    LatLng latLng = new LatLng(fragment.tripDistance, fragment.lastDistance);
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 9);
                    //update marker
                    GoogleMap googleMap = fragment.googleMap;
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bhalfsize));
                    // The blue marker takes the fragment's dropLocation as its title and sits at
                    // the coordinates stored in tripDistance and lastDistance.
                    markerOptions.title(fragment.dropLocation);
                    // Storing the new marker here is what makes the check below pass on a normal
                    // run.
                    fragment.lastLocationCallback = googleMap.addMarker(markerOptions);
                    fragment.googleMap.animateCamera(cameraUpdate);
                } catch (Exception e) {
                    new ExceptionDialog(fragment.context, 2).show(2);
                    e.printStackTrace();
                    Log.e("MapException", e.getMessage());

                }

                //fetching route details
                if (fragment.lastLocationCallback != null) {
                    Log.d("robins here", " send request here!!");

                    String pickupLoc = fragment.pickLocation;
                    String dropLoc = fragment.dropLocation;
                    Log.d("robins pick", pickupLoc);
                    Log.d("robins drop", fragment.dropLocation);

                    // Pickup is checked first, so when both strings are empty only the origin
                    // toast appears and no request is sent.
                    if (pickupLoc.isEmpty()) {
                        Toast.makeText(fragment.context, "Please enter origin!", Toast.LENGTH_SHORT).show();
                    } else if (dropLoc.isEmpty()) {
                        Toast.makeText(fragment.context, "Please enter destination!", Toast.LENGTH_SHORT).show();

                    } else {
                        // The route result is handed to MapRouteCallback, which draws it on the
                        // same fragment's map.
                        DirectionsCallback callback = new MapRouteCallback(fragment);
                        // The fixed text "from" is passed as the sensor argument together with the
                        // fragment's serviceId and context.
                        String sensor = "from";
                        try {
                            // The constructor can throw UnsupportedEncodingException, which is
                            // caught below and shown as the exception dialog; fetch runs inside
                            // the same try.
                            DirectionsFetcher directionsFetcher = new DirectionsFetcher(callback, pickupLoc, dropLoc, sensor, fragment.serviceId, fragment.context);
                            // Request the route between pickup and drop location
                            directionsFetcher.fetch();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            new ExceptionDialog(fragment.context, 2).show(2);
                        }
                    }
                }

            }
        });
    }

}
