/*
 * Stand-in for com.google.android.gms.maps.model.Polyline (Google Play services maps, a Google host this
 * machine lacks; not served here): a line the in-memory GoogleMap holds until removed or cleared.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private final String id;
    private List<LatLng> points;
    private float width;
    private int color;
    private boolean geodesic;
    private boolean visible;

    /** Made by GoogleMap.addPolyline; {@code owner} is the map's polyline list. */
    public Polyline(List<Polyline> owner, String id, PolylineOptions options) {
        this.owner = owner;
        this.id = id;
        points = new ArrayList<>(options.getPoints());
        width = options.getWidth();
        color = options.getColor();
        geodesic = options.isGeodesic();
        visible = options.isVisible();
    }

    public void remove() {
        owner.remove(this);
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
