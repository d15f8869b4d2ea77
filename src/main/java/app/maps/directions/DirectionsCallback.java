package app.maps.directions;

import java.util.List;

/** Route search callback of DirectionsFetcher. */
public interface DirectionsCallback {
    /** The search starts (previous routes may be cleared). */
    void onRoutingStart();

    /** The routes found (empty when the search failed). */
    void onRoutingSuccess(List<RouteSegment> routes);
}
