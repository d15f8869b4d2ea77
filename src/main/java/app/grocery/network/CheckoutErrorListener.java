/*
 * Logs each Volley error from a checkout request at debug level; the fragment passed to the
 * constructor is neither stored nor used.
 */
package app.grocery.network;

import android.util.Log;

import com.bririno.home.groceries.UploadListCheckoutfragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CheckoutErrorListener implements Response.ErrorListener {
    public CheckoutErrorListener(UploadListCheckoutfragment f) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("ERROR", "error => " + error.toString());
    }
}
