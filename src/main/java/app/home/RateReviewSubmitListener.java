/*
 * Click handler for the rate-and-review form. It copies the review text and star rating into the
 * fragment's fields, then either rejects a zero rating with a toast or submits the review. When
 * foodRate is zero, the fragment's submitReview method sends it. Otherwise a food order review
 * request is posted through the shared Volley queue.
 */
package app.home;

import android.view.View;
import android.widget.Toast;

import app.prefs.VolleySingleton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bririno.home.RateReviewFragment;

public final class RateReviewSubmitListener implements View.OnClickListener {
    public final RateReviewFragment rateReviewFragment;

    @Override
    public final void onClick(View view) {
        RateReviewFragment rateReviewFragment1 = this.rateReviewFragment;
        rateReviewFragment1.pendingText = rateReviewFragment1.edt_review.getText().toString();
        StringBuilder sb = new StringBuilder().append("");
        // The float rating is appended to an empty builder to make text, so 4.5 becomes "4.5" and
        // zero becomes "0.0", which the check below relies on.
        rateReviewFragment1.defaultRating = sb.append(rateReviewFragment1.tvrating.getRating()).toString();
        String str = rateReviewFragment1.defaultRating;
        // A float rating of zero is rendered as "0.0"
        if ("0.0".equals(str)) {
            Toast.makeText(rateReviewFragment1.hostContext, "Please rate the Service", Toast.LENGTH_SHORT).show();
        } else if (rateReviewFragment1.foodRate == 0) {
            rateReviewFragment1.submitReview(rateReviewFragment1.pendingText, str);
        } else {
            String str2 = rateReviewFragment1.pendingText;
            String str3 = rateReviewFragment1.orderId;
            Request<String> request = new FoodReviewRequest(rateReviewFragment1, Request.Method.POST, "https://api.example/api/give-order-review", new FoodReviewResponseListener(rateReviewFragment1), new FoodReviewErrorListener(rateReviewFragment1), str3, str2, str);
            // The timeout is 55 seconds, with up to four retries and a backoff multiplier of zero,
            // so the timeout does not grow between attempts.
            request.setRetryPolicy(new DefaultRetryPolicy(55000, 4, 0.0F));
            VolleySingleton.getInstance(rateReviewFragment1.hostContext).getRequestQueue().add(request);
        }
    }

    public RateReviewSubmitListener(RateReviewFragment rateReviewFragment2) {
        this.rateReviewFragment = rateReviewFragment2;
    }
}
