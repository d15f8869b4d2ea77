/*
 * Volley error callback for the task fragment; it logs the error under the tag "ERROR". It is
 * stateless and shared through INSTANCE.
 */
package app.dravora.task;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FragmentErrorListener implements Response.ErrorListener {
    public static final FragmentErrorListener INSTANCE = new FragmentErrorListener();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Log.e("ERROR", "error => " + volleyError);
    }
}
