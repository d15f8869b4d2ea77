/*
 * Sends a food order review as the form fields order_id, feedback and rating, with a Bearer token
 * header read from the fragment's preferences.
 */
package app.home;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.RateReviewFragment;

import java.util.HashMap;
import java.util.Map;

public class FoodReviewRequest extends StringRequest {
    public final RateReviewFragment homeFragment;
    public final String feedback;
    public final String rating;
    public final String order_id;

    public FoodReviewRequest(RateReviewFragment RateReviewFragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String orderId, String feedbackText, String ratingText) {
        super(method, url, responseListener, errorListener);
        feedback = feedbackText;
        rating = ratingText;
        homeFragment = RateReviewFragment;
        order_id = orderId;

    }


    /**
     * A null order id, feedback or rating is sent as an empty string instead of being dropped.
     * setValue rewrites the entry in place, which HashMap allows during iteration because the
     * map's structure does not change.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("order_id", order_id);
        params.put("feedback", feedback);
        params.put("rating", rating);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }
        return params;
    }


    /**
     * Volley calls this for each request. If the fragment's prefs is null, a long toast is shown
     * and the request is sent with no Authorization header.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap();
        if (homeFragment.prefs != null) {
            headers.put("Authorization", new StringBuilder().append("Bearer ").append(homeFragment.prefs.getAccessToken()).toString());
        } else {
            Toast.makeText(homeFragment.hostContext, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }
        return headers;
    }
}
