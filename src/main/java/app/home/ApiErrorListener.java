/*
 * Shared Volley error callback. On any failure it prints the stack trace, reports the error and
 * its message to Crashlytics, hides the loading indicator and logs the error text.
 */
package app.home;

import app.prefs.LoadingHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.util.Log;

public final class ApiErrorListener implements Response.ErrorListener {
    /**
     * The listener holds no state, so this one instance can be handed to every request.
     */
    public static final ApiErrorListener instance = new ApiErrorListener();

    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(error);
        FirebaseCrashlytics.getInstance().setCustomKey("api_error_response", error.getMessage());
        LoadingHelper.hide();
        Log.e("ERROR", new StringBuilder().append("error => ").append(error.toString()).toString());
    }
}
