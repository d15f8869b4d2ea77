/*
 * Stand-in for com.google.android.gms.maps.model.Cap (Google Play services maps, a Google host this machine
 * lacks; not served here): the shape drawn at the end of a polyline.
 */
package com.google.android.gms.maps.model;

public class Cap {
    private final int type;

    protected Cap(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Cap && ((Cap) o).type == type;
    }

    @Override
    public int hashCode() {
        return type;
    }
}
