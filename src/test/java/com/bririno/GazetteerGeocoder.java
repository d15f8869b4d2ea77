package com.bririno;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the platform Geocoder's backend (a Google host this machine lacks), for the tests
 * that need it: answers from the backend stand-in's gazetteer, the place nearest to the point
 * (within 50 km) or the places whose name contains the text or is named in it (a full address).
 */
@Implements(Geocoder.class)
public class GazetteerGeocoder {
    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws Exception {
        List<Address> out = new ArrayList<>();
        JsonObject g = (JsonObject) SignedIn.call(SignedIn.store(), "nearestPlace", (Object) new double[]{latitude, longitude});
        if (g != null && Math.abs(g.get("lat").getAsDouble() - latitude) + Math.abs(g.get("lng").getAsDouble() - longitude) < 0.5) {
            out.add(address(g, latitude, longitude));
        }
        return out;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) throws Exception {
        List<Address> out = new ArrayList<>();
        for (JsonElement e : (JsonArray) SignedIn.call(SignedIn.store(), "list", "gazetteer")) {
            JsonObject g = e.getAsJsonObject();
            String place = g.get("name").getAsString().toLowerCase(Locale.ROOT);
            String text = name.toLowerCase(Locale.ROOT).trim();
            if (out.size() < maxResults && (place.contains(text) || text.contains(place))) {
                out.add(address(g, g.get("lat").getAsDouble(), g.get("lng").getAsDouble()));
            }
        }
        return out;
    }

    /** The listener form (API 33+) that the Places stand-in uses: the same answer, given at once. */
    @Implementation(minSdk = 33)
    protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) throws Exception {
        listener.onGeocode(getFromLocationName(name, maxResults));
    }

    static Address address(JsonObject g, double lat, double lng) {
        Address a = new Address(Locale.ENGLISH);
        a.setFeatureName(g.get("name").getAsString());
        a.setSubLocality(g.get("locality").getAsString());
        a.setLocality(g.get("city").getAsString());
        a.setAdminArea(g.get("state").getAsString());
        a.setCountryName(g.get("country").getAsString());
        a.setPostalCode(g.get("pincode").getAsString());
        a.setAddressLine(0, g.get("name").getAsString() + ", " + g.get("locality").getAsString() + ", "
                + g.get("city").getAsString() + " " + g.get("pincode").getAsString());
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }
}
