/*
 * Draws a fetched route on the Drive Me map and clears it when a new route starts.
 * onRoutingSuccess clears the map, places orange start and blue end markers as mapComponent and
 * fallbackMapComponent, and draws an orange polyline through the segment points. It then fits the
 * camera to both markers. onRoutingStart clears the map and removes the polylines stored in the
 * fragment's placePredictions list, which both methods share.
 */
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


import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;

public class RouteCallback implements DirectionsCallback {
    public final DriveMeMapsFragment fragment;

    public RouteCallback(DriveMeMapsFragment f) {
        this.fragment = f;
    }

    @Override
    public void onRoutingSuccess(List<RouteSegment> routes) {
        // placePredictions collects the added polylines so onRoutingStart can call remove() on each. It is
        // reset on every delivery.
        fragment.placePredictions = new ArrayList<>();
        // The map is cleared at the top of each iteration, so with several segments only the last
        // one's markers and line stay visible, though placePredictions keeps every polyline.
        for(RouteSegment segment : routes) {
            fragment.googleMap.clear();
            Bitmap smallMarker = ((BitmapDrawable) fragment.context.getResources().getDrawable(R.drawable.orange_map_marker)).getBitmap();
            smallMarker = Bitmap.createScaledBitmap(smallMarker, 32, 72, false);
            Bitmap smallMarker2 = ((BitmapDrawable) fragment.context.getResources().getDrawable(R.drawable.blue_map_marker)).getBitmap();
            smallMarker2 = Bitmap.createScaledBitmap(smallMarker2, 32, 72, false);
            Log.d("rileys marker", segment.startLatLng + " , drop " + segment.endLatLng);
            MarkerOptions pickOptions = new MarkerOptions();
            pickOptions.title(segment.startAddress);
            pickOptions.icon(BitmapDescriptorFactory.fromBitmap(smallMarker));
            pickOptions.position(segment.startLatLng);
            fragment.mapComponent = fragment.googleMap.addMarker(pickOptions);
            MarkerOptions dropOptions = new MarkerOptions();
            dropOptions.icon(BitmapDescriptorFactory.fromBitmap(smallMarker2));
            dropOptions.title(segment.endAddress);
            dropOptions.position(segment.endLatLng);
            fragment.fallbackMapComponent = fragment.googleMap.addMarker(dropOptions);
            ArrayList<Marker> markers = new ArrayList<>();
            markers.add(fragment.mapComponent);
            markers.add(fragment.fallbackMapComponent);
            // Bounds come from the two marker positions only, not the polyline points, so a route
            // that bends outside the start-end rectangle can extend past the padded view.
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (Marker marker : markers) {
                boundsBuilder.include(marker.getPosition());
            }
            LatLngBounds bounds = boundsBuilder.build();
            PolylineOptions polyline = new PolylineOptions();
            // The line is geodesic, 12 pixels wide, coloured with the orange resource, and has a
            // rounded start cap only.
            polyline.geodesic(true);
            polyline.color(fragment.context.getResources().getColor(R.color.orange));
            polyline.width(12);
            polyline.startCap(new RoundCap());
            for (int i = 0; i < segment.points.size(); i++) {
                LatLng latLng = segment.points.get(i);
                polyline.add(latLng);
            }
            fragment.placePredictions.add(fragment.googleMap.addPolyline(polyline));
            // With no map fragment the method returns after drawing the first segment's line, so
            // later segments are not drawn and the camera does not move.
            if(fragment.mapFragment == null) {
                return;
            }
            MapsInitializer.initialize(fragment.context);
            // The bounds get 200 pixels of padding; the same update is animated and then applied
            // at once with moveCamera.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 200);
            fragment.googleMap.animateCamera(cameraUpdate);
            fragment.googleMap.moveCamera(cameraUpdate);
        }
        }

    @Override
    public void onRoutingStart() {
        fragment.googleMap.clear();
        if(fragment.placePredictions != null) {
            for(Polyline line : fragment.placePredictions) {
                line.remove();
            }
        }
    }
}
