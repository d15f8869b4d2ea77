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

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.MapsInitializer;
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
            fragment.googleMap.clear();
            Bitmap smallMarker = ((BitmapDrawable) fragment.context.getResources().getDrawable(R.drawable.orange_map_marker)).getBitmap();
            smallMarker = Bitmap.createScaledBitmap(smallMarker, 32, 72, false);
            Bitmap smallMarker2 = ((BitmapDrawable) fragment.context.getResources().getDrawable(R.drawable.blue_map_marker)).getBitmap();
            smallMarker2 = Bitmap.createScaledBitmap(smallMarker2, 32, 72, false);
            Log.d("rileys marker", segment.origin + " , drop " + segment.destination);
            MarkerOptions pickOptions = new MarkerOptions();
            pickOptions.b_3 = segment.originTitle;
            pickOptions.d_5 = BitmapDescriptorFactory.fromBitmap(smallMarker);
            pickOptions.position(segment.origin);
            fragment.mapComponent = fragment.googleMap.addMarker(pickOptions);
            MarkerOptions dropOptions = new MarkerOptions();
            dropOptions.d_5 = BitmapDescriptorFactory.fromBitmap(smallMarker2);
            dropOptions.b_3 = segment.destinationTitle;
            dropOptions.position(segment.destination);
            fragment.fallbackMapComponent = fragment.googleMap.addMarker(dropOptions);
            // The bounds start empty: latitude min at +∞ and max at −∞, longitude NaN until the
            // first marker sets both ends.
            double minLatPosition = Float.POSITIVE_INFINITY;
            double maxLatPosition = Float.NEGATIVE_INFINITY;
            double minLonPosition = Float.NaN;
            double maxLonPosition = Float.NaN; // West and East Boundaries of current LatLngBound.
            ArrayList<Marker> markers = new ArrayList<>();
            markers.add(fragment.mapComponent);
            markers.add(fragment.fallbackMapComponent);
            for (Marker marker : markers) {
                LatLng position = marker.a();
                minLatPosition = Math.min(minLatPosition, position.latitude);
                maxLatPosition = Math.max(maxLatPosition, position.latitude);
                double longitude = position.longitude;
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
            AppUtils.t(!Double.isNaN(minLonPosition), "no included points");
            // The southwest corner is (minLat, minLon) and the northeast corner is (maxLat,
            // maxLon), which may wrap.
            LatLngBounds bounds = new LatLngBounds(new LatLng(minLatPosition, minLonPosition), new LatLng(maxLatPosition, maxLonPosition));
            PolylineOptions polyline = new PolylineOptions();
            polyline.f = true;
            polyline.c = fragment.context.getResources().getColor(R.color.orange);
            polyline.b = 12;
            polyline.C(new RoundCap());
            for (int i = 0; i < segment.points.size(); i++) {
                LatLng latLng = segment.points.get(i);
                polyline.a.add(latLng);
            }
            fragment.placePredictions.add(fragment.googleMap.addPolyline(polyline));
            // Without a map fragment, the method returns after the first segment's polyline. The
            // camera move and any later segments are skipped.
            if(fragment.mapFragment == null) {
                return;
            }
            MapsInitializer.initialize(fragment.context);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 200);
            fragment.googleMap.animateCamera(cameraUpdate);
            fragment.googleMap.moveCamera(cameraUpdate);
        }
        }

    @Override
    public void clearRoutes() {
        fragment.googleMap.clear();
        // placePredictions is null until the first route arrives.
        if(fragment.placePredictions != null) {
            for(Polyline line : fragment.placePredictions) {
                line.remove();
            }
        }
    }
}
