/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate (Google Play services maps, a Google host this machine
 * lacks; not served here): a change of the camera, worked out from the current camera and the map's size.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    /** The camera after this update, for a map of widthDp x heightDp (0 before layout). */
    abstract CameraPosition apply(CameraPosition current, float widthDp, float heightDp);
}
