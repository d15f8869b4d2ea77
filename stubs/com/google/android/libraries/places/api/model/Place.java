/*
 * Stand-in for com.google.android.libraries.places.api.model.Place (Google Places SDK, a Google host this
 * machine lacks; not served here): a place's id, name, address and position.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    /**
     * The id and name are kept only for toString. This stub has no getId or getName, unlike the
     * Places SDK's Place.
     */
    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;

    private Place(String id, String name, String address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", name=" + name + ", address=" + address + ", latLng=" + latLng + "}";
    }

    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG
    }

    public static final class Builder {
        private String id;
        private String name;
        private String address;
        private LatLng latLng;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setLatLng(LatLng latLng) {
            this.latLng = latLng;
            return this;
        }

        public Place build() {
            return new Place(id, name, address, latLng);
        }
    }
}
