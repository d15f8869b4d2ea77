/*
 * A shared Volley error handler that prints the stack trace, hides the loading indicator and logs
 * the error; since it holds no state, the single INSTANCE serves every request.
 */
package app.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.prefs.LoadingHelper;
import android.util.Log;

public final class LoggingErrorListener implements Response.ErrorListener {

    public static final LoggingErrorListener INSTANCE = new LoggingErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        LoadingHelper.hide();
        Log.e("ERROR", new StringBuilder().append("error => ").append(error.toString()).toString());
    }
}
