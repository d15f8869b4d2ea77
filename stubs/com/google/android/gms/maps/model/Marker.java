/*
 * Stand-in for com.google.android.gms.maps.model.Marker (Google Play services maps, a Google host this machine
 * lacks; not served here): a marker the in-memory GoogleMap holds until it is removed or the map is cleared.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private final LatLng position;
    private String title;
    private final String snippet;
    private final BitmapDescriptor icon;
    private Object tag;

    /** Made by GoogleMap.addMarker; {@code owner} is the map's marker list. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
    }

    public void remove() {
        owner.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getTag() {
        return tag;
    }
}
