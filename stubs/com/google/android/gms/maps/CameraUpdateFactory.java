/*
 * Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Play services maps, a Google host this
 * machine lacks; not served here): camera moves to a point, a point and zoom, a position or a bounding box
 * (the zoom that fits the box is worked out in Web Mercator, 256 dp per tile).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Usable at any time here, unlike the library's factory, which throws until the maps library is
 * initialized, either by a map becoming ready or by MapsInitializer.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, float w, float h) {
                return new CameraPosition(latLng, current.zoom, current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, float w, float h) {
                return new CameraPosition(latLng, zoom, current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, float w, float h) {
                return cameraPosition;
            }
        };
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, float w, float h) {
                if (w <= 0 || h <= 0) {
                    throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0."
                            + " Most likely, layout has not yet occured for the map view.  Either wait until layout has"
                            + " occurred or use newLatLngBounds(LatLngBounds, int, int, int) which allows you to specify"
                            + " the map's dimensions.");
                }
                return fit(bounds, w - 2f * padding, h - 2f * padding);
            }
        };
    }

    private static CameraPosition fit(LatLngBounds bounds, float w, float h) {
        double east = bounds.northeast.longitude;
        if (east < bounds.southwest.longitude) {
            east += 360.0;
        }
        double lngFraction = (east - bounds.southwest.longitude) / 360.0;
        double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoomX = lngFraction > 0 ? log2(Math.max(w, 1f) / 256.0 / lngFraction) : 21.0;
        double zoomY = latFraction > 0 ? log2(Math.max(h, 1f) / 256.0 / latFraction) : 21.0;
        float zoom = (float) Math.max(2.0, Math.min(21.0, Math.min(zoomX, zoomY)));
        return new CameraPosition(bounds.getCenter(), zoom, 0f, 0f);
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2.0);
    }
}
