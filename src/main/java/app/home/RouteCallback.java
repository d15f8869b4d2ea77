package app.home;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.bririno.R;
import com.bririno.home.DriveMeMapsFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.maps.directions.DirectionsCallback;
import app.maps.directions.RouteSegment;

import d.j.a.c.k.a;
import d.j.a.c.k.c;
import d.j.a.c.k.h.d_2;
import d.j.a.c.k.h.e_2;
import d.j.a.c.k.h.g_2;
import d.j.a.c.k.h.h_2;
import d.j.a.c.k.h.i_2;

import g.b0.t_2;

import java.util.ArrayList;
import java.util.List;

/**
 * For each received route, adds pick and drop markers and an orange polyline, then fits the camera
 * to both markers.
 */
public class RouteCallback implements DirectionsCallback {
    public final DriveMeMapsFragment fragment;

    public RouteCallback(DriveMeMapsFragment f) {
        this.fragment = f;
    }

    @Override
    public void onRoutesReceived(List<RouteSegment> routes) {
        // placePredictions collects the added polylines so clearRoutes can call a() on each. It is
        // reset on every delivery.
        fragment.placePredictions = new ArrayList<>();
        for(RouteSegment segment : routes) {
            fragment.googleMap.d();
            Bitmap smallMarker = ((BitmapDrawable) fragment.context.getResources().getDrawable(R.drawable.orange_map_marker)).getBitmap();
            smallMarker = Bitmap.createScaledBitmap(smallMarker, 32, 72, false);
            Bitmap smallMarker2 = ((BitmapDrawable) fragment.context.getResources().getDrawable(R.drawable.blue_map_marker)).getBitmap();
            smallMarker2 = Bitmap.createScaledBitmap(smallMarker2, 32, 72, false);
            Log.d("rileys marker", segment.origin + " , drop " + segment.destination);
            e_2 pickOptions = new e_2();
            pickOptions.b_3 = segment.originTitle;
            pickOptions.d_5 = d.j.a.c.f.t.e_2.f0(smallMarker);
            pickOptions.G(segment.origin);
            fragment.mapComponent = fragment.googleMap.a(pickOptions);
            e_2 dropOptions = new e_2();
            dropOptions.d_5 = d.j.a.c.f.t.e_2.f0(smallMarker2);
            dropOptions.b_3 = segment.destinationTitle;
            dropOptions.G(segment.destination);
            fragment.fallbackMapComponent = fragment.googleMap.a(dropOptions);
            // The bounds start empty: latitude min at +∞ and max at −∞, longitude NaN until the
            // first marker sets both ends.
            double minLatPosition = Float.POSITIVE_INFINITY;
            double maxLatPosition = Float.NEGATIVE_INFINITY;
            double minLonPosition = Float.NaN;
            double maxLonPosition = Float.NaN; // West and East Boundaries of current LatLngBound.
            ArrayList<d_2> markers = new ArrayList<>();
            markers.add(fragment.mapComponent);
            markers.add(fragment.fallbackMapComponent);
            for (d_2 marker : markers) {
                LatLng position = marker.a();
                minLatPosition = Math.min(minLatPosition, position.a);
                maxLatPosition = Math.max(maxLatPosition, position.a);
                double longitude = position.b;
                if (Double.isNaN(minLonPosition)) {
                    minLonPosition = longitude;
                    maxLonPosition = longitude;
                } else {
                    // A longitude already inside the current span is skipped. A span with min >
                    // max crosses the antimeridian.
                    if (!(minLonPosition <= maxLonPosition ? !(minLonPosition <= longitude && longitude <= maxLonPosition) : !(minLonPosition <= longitude || longitude <= maxLonPosition))) {
                        continue;
                    }
                    // Otherwise the span grows toward whichever side needs the shorter stretch,
                    // measured modulo 360. For a span of 170..175, a longitude of −178 is 7° east
                    // versus 348° west, so max becomes −178.
                    if ((minLonPosition - longitude + 360) % 360 < (longitude - maxLonPosition + 360) % 360) {
                        minLonPosition = longitude;
                    } else {
                        maxLonPosition = longitude;
                    }
                }
            }
            t_2.t(!Double.isNaN(minLonPosition), "no included points");
            // The southwest corner is (minLat, minLon) and the northeast corner is (maxLat,
            // maxLon), which may wrap.
            LatLngBounds bounds = new LatLngBounds(new LatLng(minLatPosition, minLonPosition), new LatLng(maxLatPosition, maxLonPosition));
            h_2 polyline = new h_2();
            polyline.f = true;
            polyline.c = fragment.context.getResources().getColor(R.color.orange);
            polyline.b = 12;
            polyline.C(new i_2());
            for (int i = 0; i < segment.points.size(); i++) {
                LatLng latLng = segment.points.get(i);
                polyline.a.add(latLng);
            }
            fragment.placePredictions.add(fragment.googleMap.b(polyline));
            // Without a map fragment, the method returns after the first segment's polyline. The
            // camera move and any later segments are skipped.
            if(fragment.mapFragment == null) {
                return;
            }
            c.a(fragment.context);
            a cameraUpdate = d.j.a.c.f.t.e_2.Q0(bounds, 200);
            fragment.googleMap.c(cameraUpdate);
            fragment.googleMap.g(cameraUpdate);
        }
        }

    @Override
    public void clearRoutes() {
        fragment.googleMap.d();
        // placePredictions is null until the first route arrives.
        if(fragment.placePredictions != null) {
            for(g_2 line : fragment.placePredictions) {
                line.a();
            }
        }
    }
}
