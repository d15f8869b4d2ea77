/*
 * Volley error listener for grocery item requests: it prints the stack trace, hides the shared
 * loading indicator and logs the error under "ERROR".
 */
package app.grocery.network;

import android.util.Log;
import com.bririno.home.groceries.GroceryItemFragment;

import app.prefs.LoadingHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GroceryItemErrorListener implements Response.ErrorListener {
    public GroceryItemErrorListener(GroceryItemFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
        // Hiding the loader here stops it from staying on screen after a failed request.
        LoadingHelper.hide();
        Log.e("ERROR", new StringBuilder().append("error => ").append(volleyError.toString()).toString());
    }
}
