package app.maps.directions;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** One route of a Directions reply: its decoded polyline and its start and end. */
public class RouteSegment {
    public List<LatLng> points = new ArrayList<>();
    public LatLng startLatLng;
    public LatLng endLatLng;
    public String startAddress;
    public String endAddress;
    /** Route length in metres and duration in seconds (sum over the legs). */
    public int distanceMeters;
    public int durationSeconds;
}
