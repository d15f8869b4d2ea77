package app.home;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for capturing errors from making network requests. The error is only logged.
 */

public final class DriveMeSummaryErrorListener implements Response.ErrorListener {

    /**
     * The listener holds no state, so one shared instance serves every request.
     */
    public static final DriveMeSummaryErrorListener INSTANCE = new DriveMeSummaryErrorListener();

    /**
     * Capture the {@link VolleyError} created when a request could not be completed and log it.
     *
     * @param error {@link VolleyError} returned for the request
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        // Only a verbose log entry is written. The user is not notified.
        Log.v("ERROR", "error => " + error.toString());
    }
}
