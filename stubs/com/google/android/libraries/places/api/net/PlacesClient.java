/*
 * Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Google Places SDK, a Google host
 * this machine lacks; not served here). Places.createClient gives one answered by android.location.Geocoder.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
