/*
 * Stand-in for com.google.android.gms.maps.model.RoundCap (Google Play services maps, a Google host this
 * machine lacks; not served here): a round polyline end.
 */
package com.google.android.gms.maps.model;

public final class RoundCap extends Cap {
    public RoundCap() {
        super(2);
    }

    @Override
    public String toString() {
        return "[RoundCap]";
    }
}
