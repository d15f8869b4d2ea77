/*
 * Draws routes returned by a DirectionsFetcher request on a MapsFramgment's map. onRoutingStart
 * clears the map and removes the polylines kept from the latest success. For each route,
 * onRoutingSuccess clears the map and adds an orange start marker and a blue end marker, stored in
 * the fragment's locationCallback and lastLocationCallback. It then draws an orange polyline
 * through the route's points, keeps it in nearbyItems and fits the camera to both markers. Because
 * the map is cleared at the top of each iteration, after several routes only the last one's
 * markers and line remain shown.
 */
package app.home;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import app.maps.directions.DirectionsCallback;
import app.maps.directions.RouteSegment;

import com.bririno.R;
import com.bririno.home.MapsFramgment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import com.google.android.gms.maps.model.RoundCap;

import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;

public class MapRouteCallback implements DirectionsCallback {

    /**
     * The fragment's map, context and marker fields are read and overwritten on each callback.
     */
    public final MapsFramgment mapFragment;

    public MapRouteCallback(final MapsFramgment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onRoutingSuccess(List<RouteSegment> routes) {
        // The list is replaced on every call. onRoutingStart can therefore reach only polylines added
        // by the latest call.
        mapFragment.nearbyItems = new ArrayList<>();

        for (final RouteSegment singleRoute : routes) {
            // Clearing inside the loop removes the markers and polyline of the previous route in
            // this same call, though those polylines stay referenced in nearbyItems.
            mapFragment.googleMap.clear();


            // Both marker images are scaled to 32 by 72 pixels, matching the markers placed by
            // MapLocationListener.
            Bitmap b = ((BitmapDrawable) mapFragment.context.getResources().getDrawable(R.drawable.orange_map_marker)).getBitmap();
            Bitmap bhalfsize = Bitmap.createScaledBitmap(b, 32, 72, false);

            /*
                Blue marker for drop location
             */
            Bitmap blue_marker = ((BitmapDrawable) mapFragment.context.getResources().getDrawable(R.drawable.blue_map_marker)).getBitmap();
            Bitmap blue_marker_fsize = Bitmap.createScaledBitmap(blue_marker, 32, 72, false);
            Log.d("robins marker", singleRoute.startLatLng + " , drop " + singleRoute.endLatLng);
            Log.d("robins marker", singleRoute.startLatLng + " , drop " + singleRoute.endLatLng);
            MarkerOptions startOptions = new MarkerOptions();
            startOptions.title(singleRoute.startAddress);
            startOptions.icon(BitmapDescriptorFactory.fromBitmap(bhalfsize));
            startOptions.position(singleRoute.startLatLng);
            // The fragment's marker references are overwritten with this route's own start and
            // end, replacing those set by MapLocationListener.
            mapFragment.locationCallback = mapFragment.googleMap.addMarker(startOptions);
            MarkerOptions endOptions = new MarkerOptions();
            endOptions.icon(BitmapDescriptorFactory.fromBitmap(blue_marker_fsize));
            endOptions.title(singleRoute.endAddress);
            endOptions.position(singleRoute.endLatLng);
            mapFragment.lastLocationCallback = mapFragment.googleMap.addMarker(endOptions);


            // Find the minimum range containing both markers.
            ArrayList<Marker> points = new ArrayList<>();
            points.add(mapFragment.locationCallback);
            points.add(mapFragment.lastLocationCallback);

            // The bounds span both marker positions; for a start at (10, 20) and an end at (12,
            // 18) the box runs from south-west (10, 18) to north-east (12, 20).
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (Marker point : points) {
                boundsBuilder.include(point.getPosition());
            }
            LatLngBounds lngBounds = boundsBuilder.build();


                /*
                draw polyline on route
                 */
            PolylineOptions polylineOptions = new PolylineOptions();

            polylineOptions.geodesic(true);
            polylineOptions.color(mapFragment.context.getResources().getColor(R.color.orange));
            // The line is 12 pixels wide, geodesic and orange with a rounded start, and the points
            // are added in the route's order so the line follows the path.
            polylineOptions.width(12);
            polylineOptions.startCap(new RoundCap());

            for (int i = 0; i < singleRoute.points.size(); i++) {
                final LatLng point = singleRoute.points.get(i);
                polylineOptions.add(point);
            }

            // The polyline is kept in the list so that onRoutingStart can reach it later.
            mapFragment.nearbyItems.add(mapFragment.googleMap.addPolyline(polylineOptions));

            // This return leaves the whole method, so when the fragment has no mapFragment the
            // camera is not moved and any remaining routes are not drawn.
            if (mapFragment.mapFragment == null) {
                return;
            }

            // Moving camera to location
            MapsInitializer.initialize(mapFragment.context);
            // The 200 pixel padding keeps both markers away from the map edges.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(lngBounds, 200);
            if(mapFragment.lastLocationCallback!=null) {
                Log.d("robins here", " send !!!!!!!!request here!!");

            }
            mapFragment.googleMap.animateCamera(cameraUpdate);
            mapFragment.googleMap.moveCamera(cameraUpdate);
        }
    }

    @Override
    public void onRoutingStart() {
        mapFragment.googleMap.clear();
        // nearbyItems is null until the first success, so a start that comes before any success
        // only clears the map.
        if (mapFragment.nearbyItems != null) {
            for (Polyline mapItem : mapFragment.nearbyItems) {
                mapItem.remove();
            }
        }
    }
}
