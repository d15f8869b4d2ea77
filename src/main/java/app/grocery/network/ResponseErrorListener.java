package app.grocery.network;

import android.util.Log;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.groceries.PickStoreCheckoutFragment;

/**
 * Logs Volley errors with the prefix "error => " and the tag "ERROR".
 * The fragment argument is not kept.
 */
public class ResponseErrorListener implements Response.ErrorListener {

    public ResponseErrorListener(PickStoreCheckoutFragment pickStoreCheckoutFragment) {
    }


    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("ERROR", new StringBuilder().append("error => ").append(volleyError.toString()).toString());
    }
}
