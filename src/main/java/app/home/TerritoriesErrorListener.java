/*
 * Volley error listener shared as one stateless INSTANCE; when a request fails it only logs the
 * error's text under the ERROR tag.
 */
package app.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.PreviousLocationFragment;
import android.util.Log;

public final class TerritoriesErrorListener implements Response.ErrorListener {
    public static final TerritoriesErrorListener INSTANCE = new TerritoriesErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        int i = PreviousLocationFragment.NO_FLAG;
        Log.e("ERROR", new StringBuilder().append("error => ").append(error.toString()).toString());
    }
}
