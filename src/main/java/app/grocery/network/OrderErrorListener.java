package app.grocery.network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.groceries.PickStoreCheckoutFragment;

import app.prefs.LoadingHelper;

/**
 * Hides the loader and logs a failed order request. The fragment argument is not kept, so
 * nothing else on screen changes
 * here.
 */
public class OrderErrorListener implements Response.ErrorListener {

    public OrderErrorListener(PickStoreCheckoutFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.hide();
        String string = "error => " + error.toString();
        Log.d("ERROR", string);
    }
}
