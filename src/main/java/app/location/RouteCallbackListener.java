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

/**
 * Draws each returned route: markers for its two ends, a polyline through its points, and a camera
 * move that fits both markers.
 */
public class RouteCallbackListener implements DirectionsCallback {

    public final SeePickDropLocationFragment fragment;

    public RouteCallbackListener(SeePickDropLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDirectionsReceived(List<RouteSegment> list) {
        // A fresh list replaces suggestions, so polylines from an earlier reply are no longer
        // tracked.
        fragment.suggestions = new ArrayList<>();
        for (RouteSegment route : list) {
            // The map is cleared at the start of each route. With several routes, only the last
            // one's markers and polyline stay visible, while suggestions keeps references to all
            // of them.
            fragment.googleMap.clear();
            Drawable d = fragment.context.getResources().getDrawable(R.drawable.orange_map_marker);
            BitmapDrawable bitmapDraw = (BitmapDrawable) d;
            Bitmap smallMarker = Bitmap.createScaledBitmap(bitmapDraw.getBitmap(), 32, 72, false);
            Drawable d1 = fragment.context.getResources().getDrawable(R.drawable.blue_map_marker);
            BitmapDrawable bitmapDraw1 = (BitmapDrawable) d1;
            Bitmap smallMarker1 = Bitmap.createScaledBitmap(bitmapDraw1.getBitmap(), 32, 72, false);
            Log.d("rowans marker", route.startLatLng + " , drop " + route.endLatLng);
            Log.d("rowans marker", route.startLatLng + " , drop " + route.endLatLng);
            fragment.locationListener = fragment.googleMap.addMarker(new MarkerOptions().title(route.startTitle)
                    .icon(BitmapDescriptorFactory.fromBitmap(smallMarker)).position(route.startLatLng));
            fragment.activeLocationListener = fragment.googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(smallMarker1))
                    .title(route.endTitle)
                    .position(route.endLatLng));

            // The latitude range starts empty (+inf/-inf). Longitude uses NaN for "no point yet"
            // because it wraps at ±180.
            double minLatitude = Double.POSITIVE_INFINITY;
            double maxLatitude = Double.NEGATIVE_INFINITY;
            double minLongitude = Double.NaN;
            double maxLongitude = Double.NaN;

            ArrayList<Marker> markers = new ArrayList<>();
            markers.add(fragment.locationListener);
            markers.add(fragment.activeLocationListener);
            for (Marker marker : markers) {
                LatLng position = marker.getPosition();
                minLatitude = Math.min(minLatitude, position.latitude);
                maxLatitude = Math.max(maxLatitude, position.latitude);
                double longitude = position.longitude;
                if (Double.isNaN(minLongitude)) {
                    minLongitude = longitude;
                } else {
                    // When min > max the range crosses the antimeridian, so a point is inside if
                    // it lies on either side of it.
                    boolean contains = minLongitude <= maxLongitude
                            ? minLongitude <= longitude && longitude <= maxLongitude
                            : minLongitude <= longitude || longitude <= maxLongitude;
                    if (contains) {
                        continue;
                    }
                    // extend the longitude range on the side that is nearer to the point
                    if ((minLongitude - longitude + 360.0) % 360.0 < (longitude - maxLongitude + 360.0) % 360.0) {
                        minLongitude = longitude;
                        continue;
                    }
                }
                // The first point also reaches here, so it sets both ends of the range.
                maxLongitude = longitude;
            }
            g.b0.t_2.t(
                    !Double.isNaN(minLongitude),
                    "no included points");

            // When the range wraps, minLongitude exceeds maxLongitude, and LatLngBounds takes that
            // as a box spanning the antimeridian.
            LatLngBounds box = new LatLngBounds(
                    new LatLng(minLatitude, minLongitude),
                    new LatLng(maxLatitude, maxLongitude)
            );
            PolylineOptions polyOptions = new PolylineOptions();
            // Geodesic lines follow the earth's curvature. The width is in screen pixels.
            polyOptions.geodesic(true);
            polyOptions.color(fragment.context.getResources().getColor(R.color.orange));
            polyOptions.width(12);
            polyOptions.C(new d.j.a.c.k.h.i_2());

            for (int i = 0; i < route.points.size(); ++i) {
                LatLng point = route.points.get(i);
                polyOptions.add(point);
            }

            fragment.suggestions.add(fragment.googleMap.addPolyline(polyOptions));

            // Without a map fragment the method returns before moving the camera, which also skips
            // any remaining routes.
            if (fragment.mapFragment == null)
                return;

            MapsInitializer.initialize(fragment.context);
            // The 200 px padding keeps both markers off the edges. newLatLngBounds needs a
            // laid-out map, otherwise moveCamera throws IllegalStateException.
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(box, 200);

            if (fragment.activeLocationListener != null) {
                Log.d("rowans here", " send !!!!!!!!request here!!");
            }

            fragment.googleMap.moveCamera(update);
            fragment.googleMap.animateCamera(update);
        }

    }

    @Override
    public void onDirectionsError() {
        // The map is cleared and tracked polylines are removed, but the suggestions list itself is
        // not emptied.
        fragment.googleMap.clear();
        ArrayList<Polyline> suggestions = fragment.suggestions;
        if (suggestions != null) {
            for (Polyline polyline : suggestions) {
                polyline.remove();
            }
        }
    }
}
