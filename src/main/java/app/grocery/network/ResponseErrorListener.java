package app.grocery.network;

import com.android.volley.toolbox.Volley;
import android.util.Log;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.groceries.PickStoreCheckoutFragment;

import app.common.util.text.StringUtils;

/**
 * Passes Volley errors to StringUtils.appendError with the prefix "error => " and the tag "ERROR".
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
