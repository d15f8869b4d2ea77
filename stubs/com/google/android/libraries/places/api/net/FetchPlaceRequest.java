/*
 * Stand-in for com.google.android.libraries.places.api.net.FetchPlaceRequest (Google Places SDK, a Google host
 * this machine lacks; not served here).
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;

public final class FetchPlaceRequest {
    private final String placeId;
    /**
     * The field list is copied and stored, but no getter returns it, unlike the Places SDK's
     * getPlaceFields.
     */
    private final List<Place.Field> placeFields;

    private FetchPlaceRequest(String placeId, List<Place.Field> placeFields) {
        this.placeId = placeId;
        this.placeFields = placeFields;
    }

    public static Builder builder(String placeId, List<Place.Field> placeFields) {
        return new Builder(placeId, placeFields);
    }

    public String getPlaceId() {
        return placeId;
    }

    public static final class Builder {
        private final String placeId;
        private final List<Place.Field> placeFields;

        private Builder(String placeId, List<Place.Field> placeFields) {
            this.placeId = placeId;
            this.placeFields = new ArrayList<>(placeFields);
        }

        public FetchPlaceRequest build() {
            if (placeId == null || placeId.isEmpty()) {
                throw new IllegalArgumentException("Place ID must not be empty.");
            }
            return new FetchPlaceRequest(placeId, placeFields);
        }
    }
}
