/*
 * Logs each Volley error from a grocery-item request at debug level; the fragment passed to the
 * constructor is neither stored nor used.
 */
package app.grocery.network;

import android.util.Log;

import com.bririno.home.groceries.GroceryItemFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GroceryErrorLogListener implements Response.ErrorListener {
    public GroceryErrorLogListener(GroceryItemFragment groceryFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("ERROR", "error => " + error.toString());
    }
}
