/*
 * Stateless Volley error listener that only writes the error to the log. One shared instance is
 * exposed, so callers need not create their own.
 */
package app.home;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NewHomeLogErrorListener implements Response.ErrorListener {
    public static final NewHomeLogErrorListener instance = new NewHomeLogErrorListener();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Log.e("ERROR", "error => " + volleyError.toString());
    }
}
