/*
 * Volley error callback for the task activity; it only logs the error under the tag "ERROR". It
 * holds no state, so the single INSTANCE can be reused for every request.
 */
package app.dravora.task;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DravoRaErrorListener implements Response.ErrorListener {
    public static final DravoRaErrorListener INSTANCE = new DravoRaErrorListener();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Log.e("ERROR", "error => " + volleyError);
    }
}
