/*
 * A shared, stateless Volley error listener that hides the loading indicator and logs the error
 * with its stack trace.
 */
package app.home;

import app.prefs.LoadingHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.util.Log;

public final class HomeErrorListener implements Response.ErrorListener {
    /**
     * One instance can serve every request because the listener keeps no state.
     */
    public static final HomeErrorListener INSTANCE = new HomeErrorListener();

    @Override
    public final void onErrorResponse(final VolleyError error) {
        error.printStackTrace();
        LoadingHelper.hide();

        Log.e("ERROR", new StringBuilder().append("error => ").append(error.toString()).toString());
    }
}
