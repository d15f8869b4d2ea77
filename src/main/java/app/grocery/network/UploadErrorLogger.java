/*
 * Volley error listener shared through one static instance; each failure is logged with its
 * description under the "ERROR" tag.
 */
package app.grocery.network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class UploadErrorLogger implements Response.ErrorListener {
    /**
     * Created once in the static initializer when the class first loads. It holds no state, so
     * every request can share it.
     */
    public static final UploadErrorLogger INSTANCE;

    static {
        UploadErrorLogger newInstance;
        newInstance = new UploadErrorLogger();
        INSTANCE = newInstance;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Log.e("ERROR", new StringBuilder("error => ").append(volleyError.toString()).toString());
    }
}
