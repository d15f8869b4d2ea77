/*
 * A stateless Volley error listener that only logs the error's string form under the ERROR tag.
 */
package app.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.HomeFragment;
import android.util.Log;

public final class HomeErrorLogger implements Response.ErrorListener {
    /**
     * Callers share this single instance, since the listener keeps no per-request state.
     */
    public static final HomeErrorLogger INSTANCE = new HomeErrorLogger();

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Integer SELECTED_FLAG = HomeFragment.SELECTED_FLAG;
        Log.e("ERROR", new StringBuilder().append("error => ").append(volleyError.toString()).toString());
    }
}
