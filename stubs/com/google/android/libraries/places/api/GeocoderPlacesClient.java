/*
 * Part of the stand-in for the Google Places SDK (a Google host this machine lacks; not served here); no
 * counterpart in the real library. Autocomplete and place details answered by android.location.Geocoder
 * (its listener form where the platform has it, so no thread is blocked): a prediction's place id carries the
 * position and text it was made from, fetchPlace reads them back (an id of another form is looked up by name).
 */
package com.google.android.libraries.places.api;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Both branches of fetchPlace set id, name, address and position on the Place and never read the
 * request's field list. The Places SDK fills only the fields a request asks for, and its place ids
 * are strings from its own service rather than the geo: strings built here.
 */
final class GeocoderPlacesClient implements PlacesClient {
    private static final int MAX_RESULTS = 5;
    private final Context context;

    GeocoderPlacesClient(Context context) {
        this.context = context;
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(final FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim();
        if (query.isEmpty()) {
            return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(new ArrayList<>()));
        }
        return lookUp(query).onSuccessTask(found -> {
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (Address address : found) {
                String country = request.getCountry();
                // An address whose country code the Geocoder leaves null is kept even when a
                // country is set, and the match ignores case. The Places SDK returns only results
                // in the requested country.
                if (country != null && address.getCountryCode() != null && !country.equalsIgnoreCase(address.getCountryCode())) {
                    continue;
                }
                String full = fullText(address);
                String primary = address.getFeatureName() != null ? address.getFeatureName() : full;
                String secondary = full.startsWith(primary + ", ") ? full.substring(primary.length() + 2) : full;
                predictions.add(AutocompletePrediction.builder(placeId(address, primary, full))
                        .setPrimaryText(primary).setSecondaryText(secondary).setFullText(full).build());
            }
            return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
        });
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        final String id = request.getPlaceId();
        if (id.startsWith("geo:") && id.contains("?")) {
            String[] point = id.substring(4, id.indexOf('?')).split(",");
            String name = null;
            String full = null;
            for (String pair : id.substring(id.indexOf('?') + 1).split("&")) {
                if (pair.startsWith("name=")) name = Uri.decode(pair.substring(5));
                if (pair.startsWith("q=")) full = Uri.decode(pair.substring(2));
            }
            Place place = Place.builder().setId(id).setName(name).setAddress(full)
                    .setLatLng(new LatLng(Double.parseDouble(point[0]), Double.parseDouble(point[1]))).build();
            return Tasks.forResult(FetchPlaceResponse.newInstance(place));
        }
        return lookUp(id).onSuccessTask(found -> {
            if (found.isEmpty()) {
                return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: " + id)));
            }
            Address address = found.get(0);
            String full = fullText(address);
            Place place = Place.builder().setId(id).setName(address.getFeatureName() != null ? address.getFeatureName() : full)
                    .setAddress(full).setLatLng(new LatLng(address.getLatitude(), address.getLongitude())).build();
            return Tasks.forResult(FetchPlaceResponse.newInstance(place));
        });
    }

    /** The geocoder's addresses (with a position) for a name; fails with an ApiException. */
    private Task<List<Address>> lookUp(String name) {
        if (!Geocoder.isPresent()) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, "Geocoder not present")));
        }
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        final TaskCompletionSource<List<Address>> result = new TaskCompletionSource<>();
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(name, MAX_RESULTS, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    result.trySetResult(usable(addresses));
                }

                @Override
                public void onError(String errorMessage) {
                    result.trySetException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, errorMessage)));
                }
            });
        } else {
            try {
                result.setResult(usable(geocoder.getFromLocationName(name, MAX_RESULTS)));
            } catch (IOException e) {
                result.setException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage())));
            }
        }
        return result.getTask();
    }

    private static List<Address> usable(List<Address> found) {
        List<Address> usable = new ArrayList<>();
        if (found != null) {
            for (Address address : found) {
                if (address.hasLatitude() && address.hasLongitude()) {
                    usable.add(address);
                }
            }
        }
        return usable;
    }

    private static String fullText(Address address) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(address.getAddressLine(i));
        }
        if (sb.length() == 0 && address.getFeatureName() != null) {
            sb.append(address.getFeatureName());
        }
        return sb.toString();
    }

    private static String placeId(Address address, String name, String full) {
        return "geo:" + address.getLatitude() + "," + address.getLongitude()
                + "?name=" + Uri.encode(name) + "&q=" + Uri.encode(full);
    }
}
