/*
 * Handles a failed Volley request by printing its stack trace, dismissing the loading indicator
 * through LoadingHelper, and logging the error.
 */
package app.cart;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.prefs.LoadingHelper;

public class CartErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        LoadingHelper.dismiss();
        Log.e("ERROR", "error => " + error.toString());
    }
}
