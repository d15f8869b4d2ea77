/*
 * Turns a location fix into map markers and a route request for the fragment. When fine or coarse
 * permission is granted, each outer fix starts a one-shot inner request. The inner callback picks
 * the pick-up or drop-off coordinate string, stores it in fragment.latitude and
 * fragment.longitude, and draws an orange marker titled "Your Location", then a blue marker titled
 * with fragment.destinationAddress. fragment.locationListener holds the orange marker and
 * fragment.activeLocationListener the blue one, so each redraw removes the previous marker through
 * those fields. Once a blue marker exists and both address strings are non-empty,
 * DirectionsFetcher starts with a RouteCallbackListener, which redraws the map when the directions
 * return.
 */
package app.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bririno.R;
import com.bririno.home.location.SeePickDropLocationFragment;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

import app.maps.directions.DirectionsFetcher;
import app.auth2.ExceptionDialog;

/**
 * Each fix received here registers another inner listener with fragment.locationRequest, which
 * removes itself on its first fix. That fix redraws the orange and blue markers and may request a
 * route.
 */
public class MapLocationListener implements LocationListener {

    public final SeePickDropLocationFragment fragment;
    /**
     * Pick-up and drop-off coordinates as "lat,lng" strings; pickLocation is used unless it is
     * null, empty or "0.0".
     */
    public final String pickLocation;
    public final String dropLocation;

    public MapLocationListener(SeePickDropLocationFragment fragment, String targetLocation, String stopLocation) {
        this.fragment = fragment;
        this.pickLocation = targetLocation;
        this.dropLocation = stopLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Either permission is enough; with neither, the fix is dropped and no inner request is
        // registered.
        if (ContextCompat.checkSelfPermission(fragment.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(fragment.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(fragment.apiClient, fragment.locationRequest, new LocationListener(){
                @Override
                public void onLocationChanged(Location location) {
                    // Passing this, the inner listener, unregisters the inner request, not the
                    // outer MapLocationListener.
                    LocationServices.FusedLocationApi.removeLocationUpdates(fragment.apiClient, this);
                    // Example: "12.5,77.25" splits to lat 12.5 and lng 77.25; "0.0" or an empty
                    // string falls through to dropLocation instead.
                    if (pickLocation != null && !pickLocation.isEmpty() && !pickLocation.equalsIgnoreCase("0.0")) {
                        double lat = Double.parseDouble(pickLocation.split(",")[0]);
                        double lng = Double.parseDouble(pickLocation.split(",")[1]);
                        fragment.latitude = lat;
                        fragment.longitude = lng;
                        try {
                            // The old orange marker is removed only when both marker fields are
                            // set; otherwise an earlier orange marker stays on the map while its
                            // field is overwritten below.
                            if (fragment.locationListener != null && fragment.activeLocationListener != null) {

                                fragment.locationListener.remove();

                            }
                            Drawable d = fragment.context.getResources().getDrawable(R.drawable.orange_map_marker);
                            BitmapDrawable bitmapDraw = (BitmapDrawable) d;
                            // Scales the drawable's bitmap to 32 by 72 pixels without filtering; a
                            // drawable that is not a BitmapDrawable throws on the cast above and
                            // lands in the catch.
                            Bitmap smallMarker = Bitmap.createScaledBitmap(bitmapDraw.getBitmap(), 32, 72, false);
                            LatLng targetLatLng = new LatLng(fragment.latitude, fragment.longitude);
                            // Zoom level 9 centres the camera on the marker.
                            CameraUpdate update = CameraUpdateFactory.newLatLngZoom( targetLatLng , (float) 9);
                            fragment.locationListener = fragment.googleMap.addMarker(new MarkerOptions().position(targetLatLng).icon(BitmapDescriptorFactory.fromBitmap(smallMarker)).title("Your Location"));
                            fragment.googleMap.moveCamera(update);
                        }catch (Exception e) {
                            e.printStackTrace();

                            // A failure while drawing shows an ExceptionDialog, and the code then
                            // goes on to the blue marker and route steps.
                            new ExceptionDialog(fragment.context, 2).show(2);
                            Log.e("MapException", e.getMessage());
                        }
                    } else {
                        // dropLocation is parsed the same way, and this branch draws the same
                        // orange marker, titled "Your Location", at the drop coordinates.
                        double lat = Double.parseDouble(dropLocation.split(",")[0]);
                        double lng = Double.parseDouble(dropLocation.split(",")[1]);
                        fragment.latitude = lat;
                        fragment.longitude = lng;
                        try {
                            if (fragment.locationListener != null && fragment.activeLocationListener != null) {

                                fragment.locationListener.remove();

                            }
                            Drawable d = fragment.context.getResources().getDrawable(R.drawable.orange_map_marker);
                            BitmapDrawable bitmapDraw = (BitmapDrawable) d;
                            Bitmap smallMarker = Bitmap.createScaledBitmap(bitmapDraw.getBitmap(), 32, 72, false);
                            LatLng targetLatLng = new LatLng(fragment.latitude, fragment.longitude);
                            CameraUpdate update = CameraUpdateFactory.newLatLngZoom( targetLatLng , (float) 9);
                            fragment.locationListener = fragment.googleMap.addMarker(new MarkerOptions().position(targetLatLng).icon(BitmapDescriptorFactory.fromBitmap(smallMarker)).title("Your Location"));
                            fragment.googleMap.moveCamera(update);
                        }catch (Exception e) {
                            e.printStackTrace();

                            new ExceptionDialog(fragment.context, 2).show(2);
                            Log.e("MapException", e.getMessage());

                        }
                    }

                    try {

                        Objects.requireNonNull(fragment);

                        if (fragment.activeLocationListener != null) {
                            fragment.activeLocationListener.remove();
                        }

                        // The blue marker is placed at fragment.latitude and fragment.longitude,
                        // which hold whichever coordinates were parsed above.
                        Drawable d = fragment.context.getResources().getDrawable(R.drawable.blue_map_marker);
                        BitmapDrawable bitmapDraw = (BitmapDrawable) d;
                        Bitmap smallMarker = Bitmap.createScaledBitmap(bitmapDraw.getBitmap(), 32, 72, false);
                        LatLng dropLatLng = new LatLng(fragment.latitude, fragment.longitude);

                        CameraUpdate update = CameraUpdateFactory.newLatLngZoom( dropLatLng , (float) 9);
                        // Storing the new marker right after removing the old one keeps a single
                        // blue marker referenced by the fragment.
                        fragment.activeLocationListener = fragment.googleMap.addMarker(new MarkerOptions().position(dropLatLng)
                                .icon(BitmapDescriptorFactory.fromBitmap(smallMarker))
                                .title(fragment.destinationAddress));
                        fragment.googleMap.moveCamera(update);
                    }catch (Exception e) {

                        new ExceptionDialog(fragment.context, 2).show(2);
                        e.printStackTrace();
                        Log.e("MapException", e.getMessage());
                    }

                    // The route is requested only while fragment.activeLocationListener is
                    // non-null; if the blue marker step failed before assignment, the field still
                    // holds its earlier value.
                    if (fragment.activeLocationListener != null) {
                        Log.d("rowans here", " send request here!!");
                        String origin = fragment.sourceAddress;
                        String destination = fragment.destinationAddress;
                        // Origin is checked first, so when both strings are empty only the origin
                        // toast appears.
                        if (origin.isEmpty()) {
                            Toast.makeText(fragment.context, "Please enter origin!", Toast.LENGTH_SHORT).show();
                        } else if (destination.isEmpty()) {
                            Toast.makeText(fragment.context, "Please enter destination!", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                // RouteCallbackListener receives the directions result and redraws
                                // the markers and route line; the constructor can throw
                                // UnsupportedEncodingException, which is caught below.
                                new DirectionsFetcher(new RouteCallbackListener(fragment), origin, destination, "from", null, fragment.context).execute();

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


}
