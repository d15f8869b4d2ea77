/*
 * A shared Volley error listener that hides the loading indicator and logs the error under ERROR.
 * One static instance is passed to every request that uses it.
 */
package app.pickdrop.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.prefs.LoadingHelper;

public final class SliderErrorListener implements Response.ErrorListener {
    public static final SliderErrorListener INSTANCE = new SliderErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        LoadingHelper.hide();
        StringBuilder message = new StringBuilder().append("error => ");
        android.util.Log.e("ERROR", message.append(error.toString()).toString());
    }
}
