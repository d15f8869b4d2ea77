/*
 * Stand-in for com.google.android.gms.location.LocationSettingsRequest (Google Play services location, a
 * Google host this machine lacks; not served here): the requests whose settings are to be checked.
 */
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class LocationSettingsRequest {
    private final List<LocationRequest> locationRequests;
    /**
     * Only stored here: the settings check looks at LocationManager's providers alone and ignores
     * both the requests and this flag.
     */
    private final boolean alwaysShow;

    LocationSettingsRequest(List<LocationRequest> locationRequests, boolean alwaysShow) {
        this.locationRequests = Collections.unmodifiableList(locationRequests);
        this.alwaysShow = alwaysShow;
    }

    public static final class Builder {
        private final ArrayList<LocationRequest> requests = new ArrayList<>();
        private boolean alwaysShow;

        public Builder addLocationRequest(LocationRequest request) {
            if (request != null) {
                requests.add(request);
            }
            return this;
        }

        public Builder addAllLocationRequests(Collection<LocationRequest> requests) {
            for (LocationRequest request : requests) {
                addLocationRequest(request);
            }
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            alwaysShow = show;
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(new ArrayList<>(requests), alwaysShow);
        }
    }
}
