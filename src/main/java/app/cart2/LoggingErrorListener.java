/*
 * Shared error listener that only logs the Volley error at error level. It touches no views.
 */
package app.cart2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.util.Log;

public final class LoggingErrorListener implements Response.ErrorListener {
    /**
     * One instance can be reused across requests because the listener has no fields.
     */
    public static final LoggingErrorListener instance = new LoggingErrorListener();

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        int flag = FoodCheckoutFragment.NO_FLAG;
        Log.e("ERROR", new StringBuilder().append("error => ").append(volleyError.toString()).toString());
    }
}
