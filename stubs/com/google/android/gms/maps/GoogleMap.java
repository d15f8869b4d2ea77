/*
 * Stand-in for com.google.android.gms.maps.GoogleMap (Google Play services maps, a Google host this machine
 * lacks; not served here). No map is drawn: the camera, markers, polylines and settings are kept in memory,
 * and camera changes are reported to the listeners on the main thread, as the real map does after a move.
 */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2.0f, 0f, 0f);
    /** The view the map sits in (its size is the map's size); set by SupportMapFragment. */
    View view;
    private boolean buildingsEnabled = true;
    private boolean indoorEnabled = true;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private OnCameraChangeListener cameraChangeListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;
    /**
     * Stored only: nothing here drags a marker, so these callbacks never come, unlike the real
     * map, which calls them while the user drags a draggable marker.
     */
    private OnMarkerDragListener markerDragListener;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Unlike the real map, which throws IllegalStateException when called off the main thread,
     * nothing checks the thread here.
     */
    public void moveCamera(CameraUpdate update) {
        float density = view == null ? 1f : view.getResources().getDisplayMetrics().density;
        float w = view == null ? 0 : view.getWidth() / density;
        float h = view == null ? 0 : view.getHeight() / density;
        CameraPosition next = update.apply(camera, w, h);
        final CameraPosition moved = new CameraPosition(next.target, Math.max(2.0f, Math.min(21.0f, next.zoom)), next.tilt, next.bearing);
        camera = moved;
        main.post(() -> {
            if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
            if (cameraChangeListener != null) cameraChangeListener.onCameraChange(moved);
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    /** Nothing is drawn, so the camera goes straight to its end position. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public boolean setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
        // Always true here, whereas the real map's answer tells whether the change took effect.
        return true;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    /** As the real map: showing the user's position needs a location permission. */
    public void setMyLocationEnabled(boolean enabled) {
        // The check is skipped while view is null, so a map not yet placed in a view accepts the
        // flag without the permission check the real map makes.
        if (enabled && view != null
                && view.getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && view.getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }
}
