/*
 * Draws directions results onto the fragment's map. onRoutingStart clears the map and removes the
 * polylines kept in fragment.suggestions. onRoutingSuccess then rebuilds that list, drawing for
 * each segment an orange start marker, a blue end marker and an orange route line, and fits the
 * camera around both markers. The fragment's two marker fields end up pointing at the markers of
 * the last segment drawn.
 */
package app.location;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bririno.R;
import com.bririno.home.location.SeePickDropLocationFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import app.maps.directions.DirectionsCallback;
import app.maps.directions.RouteSegment;

public class RouteCallbackListener implements DirectionsCallback {

    public final SeePickDropLocationFragment fragment;

    public RouteCallbackListener(SeePickDropLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRoutingSuccess(List<RouteSegment> list) {
        // A fresh list replaces the one onRoutingStart emptied, so it holds only lines from this
        // result.
        fragment.suggestions = new ArrayList<>();
        for (RouteSegment route : list) {
            // Clearing inside the loop wipes the previous segment's markers and line, so with
            // several segments only the last one stays visible, while suggestions still lists
            // every polyline added.
            fragment.googleMap.clear();
            Drawable d = fragment.context.getResources().getDrawable(R.drawable.orange_map_marker);
            BitmapDrawable bitmapDraw = (BitmapDrawable) d;
            Bitmap smallMarker = Bitmap.createScaledBitmap(bitmapDraw.getBitmap(), 32, 72, false);
            Drawable d1 = fragment.context.getResources().getDrawable(R.drawable.blue_map_marker);
            BitmapDrawable bitmapDraw1 = (BitmapDrawable) d1;
            Bitmap smallMarker1 = Bitmap.createScaledBitmap(bitmapDraw1.getBitmap(), 32, 72, false);
            Log.d("rowans marker", route.startLatLng + " , drop " + route.endLatLng);
            Log.d("rowans marker", route.startLatLng + " , drop " + route.endLatLng);
            fragment.locationListener = fragment.googleMap.addMarker(new MarkerOptions().title(route.startAddress)
                    .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)).position(route.startLatLng));
            fragment.activeLocationListener = fragment.googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(smallMarker1))
                    .title(route.endAddress)
                    .position(route.endLatLng));

            ArrayList<Marker> markers = new ArrayList<>();
            markers.add(fragment.locationListener);
            markers.add(fragment.activeLocationListener);
            // The bounds span only the start and end marker positions; the route points are not
            // included.
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (Marker marker : markers) {
                boundsBuilder.include(marker.getPosition());
            }
            LatLngBounds box = boundsBuilder.build();
            PolylineOptions polyOptions = new PolylineOptions();
            // Geodesic draws each segment as a great-circle path, width 12 is in pixels, and the
            // round cap applies only at the line's start.
            polyOptions.geodesic(true);
            polyOptions.color(fragment.context.getResources().getColor(R.color.orange));
            polyOptions.width(12);
            polyOptions.startCap(new com.google.android.gms.maps.model.RoundCap());

            for (int i = 0; i < route.points.size(); ++i) {
                LatLng point = route.points.get(i);
                polyOptions.add(point);
            }

            fragment.suggestions.add(fragment.googleMap.addPolyline(polyOptions));

            // With no map fragment the method returns here, after the first segment's line is
            // drawn and before any camera move or later segment.
            if (fragment.mapFragment == null)
                return;

            MapsInitializer.initialize(fragment.context);
            // Padding of 200 pixels keeps both markers away from the map edges.
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(box, 200);

            if (fragment.activeLocationListener != null) {
                Log.d("rowans here", " send !!!!!!!!request here!!");
            }

            // The same update is applied instantly and then animated.
            fragment.googleMap.moveCamera(update);
            fragment.googleMap.animateCamera(update);
        }

    }

    @Override
    public void onRoutingStart() {
        fragment.googleMap.clear();
        ArrayList<Polyline> suggestions = fragment.suggestions;
        if (suggestions != null) {
            for (Polyline polyline : suggestions) {
                polyline.remove();
            }
        }
    }
}
