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
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;

/**
 * Draws start and end markers and a polyline for each received route, then fits the camera to both
 * markers.
 */
public class MapRouteCallback implements DirectionsCallback {

    public final MapsFramgment mapFragment;

    public MapRouteCallback(final MapsFramgment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onRoutesReceived(List<RouteSegment> routes) {
        // The list is replaced on every call. clearRoutes can therefore reach only polylines added
        // by the latest call.
        mapFragment.nearbyItems = new ArrayList<>();

        for (final RouteSegment singleRoute : routes) {
            mapFragment.googleMap.clear();


            Bitmap b = ((BitmapDrawable) mapFragment.context.getResources().getDrawable(R.drawable.orange_map_marker)).getBitmap();
            Bitmap bhalfsize = Bitmap.createScaledBitmap(b, 32, 72, false);

            /*
                Blue marker for drop location
             */
            Bitmap blue_marker = ((BitmapDrawable) mapFragment.context.getResources().getDrawable(R.drawable.blue_map_marker)).getBitmap();
            Bitmap blue_marker_fsize = Bitmap.createScaledBitmap(blue_marker, 32, 72, false);
            Log.d("robins marker", singleRoute.startLocation + " , drop " + singleRoute.endLocation);
            Log.d("robins marker", singleRoute.startLocation + " , drop " + singleRoute.endLocation);
            MarkerOptions startOptions = new MarkerOptions();
            startOptions.b_3 = singleRoute.startAddress;
            startOptions.d_5 = BitmapDescriptorFactory.fromBitmap(bhalfsize);
            startOptions.position(singleRoute.startLocation);
            // These fields are overwritten for each route. After the loop they hold the last
            // route's markers.
            mapFragment.locationCallback = mapFragment.googleMap.addMarker(startOptions);
            MarkerOptions endOptions = new MarkerOptions();
            endOptions.d_5 = BitmapDescriptorFactory.fromBitmap(blue_marker_fsize);
            endOptions.b_3 = singleRoute.endAddress;
            endOptions.position(singleRoute.endLocation);
            mapFragment.lastLocationCallback = mapFragment.googleMap.addMarker(endOptions);


            // The latitude limits start at the infinities, so the first point sets both of them.
            // Longitude uses NaN to mean "no point yet", because longitude wraps at ±180 and
            // cannot simply be min/maxed.
            double minLat = Double.POSITIVE_INFINITY;
            double maxLat = Double.NEGATIVE_INFINITY;
            double minLng = Double.NaN;
            double maxLng = Double.NaN;
            // Find the minimum range containing both markers.
            ArrayList<Marker> points = new ArrayList<>();
            points.add(mapFragment.locationCallback);
            points.add(mapFragment.lastLocationCallback);

            for (Marker point : points) {
                LatLng latLng = point.getPosition();
                minLat = Math.min(minLat, latLng.latitude);
                maxLat = Math.max(maxLat, latLng.latitude);
                final double lng = latLng.longitude;
                // minLng greater than maxLng marks a range that crosses the 180° meridian.
                if (Double.isNaN(minLng)) {
                    minLng = lng;
                    maxLng = lng;
                } else if (!((minLng <= maxLng) ? (minLng <= lng && lng <= maxLng) :
                        (minLng <= lng || lng <= maxLng))) {
                    // Extend towards the side that needs the smaller longitude span
                    if ((minLng - lng + 360.0) % 360.0 < (lng - maxLng + 360.0) % 360.0) {
                        // For example, with the range at 170 and a new lng of -170: the west gap
                        // is (170+170+360)%360 = 340 and the east gap is (-170-170+360)%360 = 20.
                        // So maxLng becomes -170, giving a 20° span across 180° rather than 340°.
                        minLng = lng;
                    } else {
                        maxLng = lng;
                    }
                }
            }
            // The condition holds whenever the loop read at least one position, which the two
            // markers above provide.
            AppUtils.t(!Double.isNaN(minLng), "no included points");
            // minLat ≤ maxLat always holds here. When minLng > maxLng the bounds wrap across the
            // 180° meridian.
            LatLngBounds lngBounds = new LatLngBounds(new LatLng(minLat, minLng), new LatLng(maxLat, maxLng));


                /*
                draw polyline on route
                 */
            PolylineOptions polylineOptions = new PolylineOptions();

            polylineOptions.f = true;
            polylineOptions.c = mapFragment.context.getResources().getColor(R.color.orange);
            polylineOptions.b = 12;
            polylineOptions.C(new RoundCap());

            // Route points are added in order, so the polyline follows the route's sequence.
            for (int i = 0; i < singleRoute.points.size(); i++) {
                final LatLng point = singleRoute.points.get(i);
                polylineOptions.a.add(point);
            }

            // The polyline is kept in the list so that clearRoutes can reach it later.
            mapFragment.nearbyItems.add(mapFragment.googleMap.addPolyline(polylineOptions));

            // This returns from the whole method. Markers and the polyline for this route are
            // already drawn, and any later routes are skipped.
            if (mapFragment.mapFragment == null) {
                return;
            }

            // Moving camera to location
            MapsInitializer.initialize(mapFragment.context);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(lngBounds, 200);
            if(mapFragment.lastLocationCallback!=null) {
                Log.d("robins here", " send !!!!!!!!request here!!");

            }
            mapFragment.googleMap.animateCamera(cameraUpdate);
            mapFragment.googleMap.moveCamera(cameraUpdate);
        }
    }

    @Override
    public void clearRoutes() {
        mapFragment.googleMap.clear();
        // The list is null until the first routes arrive.
        if (mapFragment.nearbyItems != null) {
            for (Polyline mapItem : mapFragment.nearbyItems) {
                mapItem.remove();
            }
        }
    }
}
