/*
 * Volley error listener that only writes the error's text to the debug log; the fragment argument
 * is ignored.
 */
package app.cart2;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorLogListener implements Response.ErrorListener {

    public ErrorLogListener(FoodCheckoutFragment foodCheckout) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("ERROR", "error => " + error.toString());
    }
}
