/*
 * Volley error handler that prints the error and records it in Firebase Crashlytics as a
 * non-fatal. It stores the error message under the custom key api_error_response, dismisses the
 * loader and logs the error.
 */
package app.home;

import android.util.Log;

import app.prefs.LoadingHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Stateless shared instance. It reports the error and dismisses loading, but shows no dialog,
 * unlike NewHomeDialogErrorListener.
 */
public final class CrashReportErrorListener implements Response.ErrorListener {
    /**
     * One instance can serve every request because onErrorResponse reads only its argument.
     */
    public static final CrashReportErrorListener instance = new CrashReportErrorListener();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {

        volleyError.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(volleyError);
        FirebaseCrashlytics.getInstance().setCustomKey("api_error_response", volleyError.getMessage());
        // Dismissal runs after reporting, so the loader closes only once Crashlytics has been
        // called.
        LoadingHelper.dismiss();
        Log.e("ERROR", "error => " + volleyError.toString());
    }
}
