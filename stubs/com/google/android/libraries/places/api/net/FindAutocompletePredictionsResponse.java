/*
 * Stand-in for com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse (Google Places
 * SDK, a Google host this machine lacks; not served here).
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.List;

public final class FindAutocompletePredictionsResponse {
    private final List<AutocompletePrediction> predictions;

    private FindAutocompletePredictionsResponse(List<AutocompletePrediction> predictions) {
        this.predictions = predictions;
    }

    public static FindAutocompletePredictionsResponse newInstance(List<AutocompletePrediction> predictions) {
        return new FindAutocompletePredictionsResponse(new ArrayList<>(predictions));
    }

    public List<AutocompletePrediction> getAutocompletePredictions() {
        return predictions;
    }
}
