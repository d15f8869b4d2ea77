package app.grocery.network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.groceries.PickStoreCheckoutFragment;

/**
 * Only logs a failed order request. The fragment argument is not kept, so no UI state changes
 * here.
 */
public class OrderErrorListener implements Response.ErrorListener {

    public OrderErrorListener(PickStoreCheckoutFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String string = "error => " + error.toString();
        Log.d("ERROR", string);
    }
}
