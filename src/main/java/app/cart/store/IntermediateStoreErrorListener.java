package app.cart.store;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.promoffer.IntermediateStoreFragment;

import app.prefs.LoadingHelper;

/**
 * Error listener that prints the error, hides the loading indicator and logs the error.
 *
 * @see CartKeyTask
 * @see IntermediateStoreFragment
 */
public class IntermediateStoreErrorListener implements Response.ErrorListener {
    /**
     * The fragment argument is not stored.
     */
    public IntermediateStoreErrorListener(IntermediateStoreFragment fragment) {}

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
        // Hides the loading indicator on any Volley error; no message is shown to the user.
        LoadingHelper.hide();
        Log.d("ERROR", "error => " + volleyError.toString());
    }
}
