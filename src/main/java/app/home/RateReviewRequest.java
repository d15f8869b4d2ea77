package app.home;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.RateReviewFragment;


import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends the rating and review of an order to the server
 */

public class RateReviewRequest extends StringRequest {

    /**
     * Instance of the {@link RateReviewFragment} for which the request is being made
     */
    public final RateReviewFragment reviewFragment;
    /**
     * Sent as-is. A null value is replaced with "" in getParams.
     */
    public final String review, rating;

    /**
     * Constructor method for {@link RateReviewRequest} class
     *
     * @param fragment         The fragment following which this request was sent
     * @param method           HTTP method action to be performed
     * @param url              Service URL to which the request is to be sent
     * @param responseListener Response listener to handle data returned by the server
     * @param errorListener    Error listener to process the errors of the request
     * @param strReview        Review text
     * @param strRating        Rating value
     */
    public RateReviewRequest(RateReviewFragment fragment, int method,
                      String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, final String strReview, final String strRating) {
        super(method, url, responseListener, errorListener);
        this.reviewFragment = fragment;
        this.review = strReview;
        this.rating = strRating;
    }

    /**
     * Add the bearer authorization header built from the fragment's preferences.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // When prefs is null the map stays empty, so the request goes out without an Authorization
        // header, after the toast.
        HashMap<String, String> params = new HashMap<>();
        if (reviewFragment.prefs != null) {
            // The header value starts with "Bearer ".
            StringBuilder builder = new StringBuilder().append("Bearer ");
            params.put("Authorization", builder.append(reviewFragment.prefs.getAccessToken()).toString());
        } else {
            Toast.makeText(reviewFragment.hostContext, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }

        return params;
    }

    /**
     * Build the request parameters; missing values are sent as empty strings.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // String.valueOf never returns null, so order_id is never blanked below. A null object
        // would be sent as the text "null".
        params.put("order_id", String.valueOf(reviewFragment.itemId));
        params.put("to_id", reviewFragment.toId);
        params.put("review", review);
        params.put("rating", rating);

        // Replacing the value of an existing key is not a structural change, so HashMap allows it
        // during iteration. Adding a new key inside this loop would throw
        // ConcurrentModificationException.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) params.put(entry.getKey(), "");
        }

        return params;
    }
}
