/*
 * Logs the Volley error's text under the tag "ERROR", prefixed with "error => "; the
 * FoodCheckoutFragment given to the constructor is not used.
 */
package app.cart2;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SubscriptionErrorListener implements Response.ErrorListener {
    public SubscriptionErrorListener(FoodCheckoutFragment foodCheckoutFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("ERROR", new StringBuilder("error => ").append(volleyError.toString()).toString());

    }
}
