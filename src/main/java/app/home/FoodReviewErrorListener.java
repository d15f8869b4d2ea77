/*
 * Any failure of the food review request, whatever its kind, opens ExceptionDialog variant 2 on
 * the review fragment's host context. Nothing is logged and no loader is closed.
 */
package app.home;

import app.auth2.ExceptionDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.RateReviewFragment;

public class FoodReviewErrorListener implements Response.ErrorListener{
    public final RateReviewFragment rateReviewFragment;

    public FoodReviewErrorListener(RateReviewFragment rateReviewFragment){
        this.rateReviewFragment = rateReviewFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new ExceptionDialog(rateReviewFragment.hostContext, 2).show(2);
    }
}
