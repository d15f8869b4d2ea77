/*
 * Stand-in for com.google.android.gms.maps.model.Polyline (Google Play services maps, a Google host this
 * machine lacks; not served here): a line the in-memory GoogleMap holds until removed or cleared.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private final boolean geodesic;
    private final Cap startCap;

    /** Made by GoogleMap.addPolyline; {@code owner} is the map's polyline list. */
    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        points = new ArrayList<>(options.getPoints());
        width = options.getWidth();
        color = options.getColor();
        geodesic = options.isGeodesic();
        startCap = options.getStartCap();
    }

    public void remove() {
        owner.remove(this);
    }
}
