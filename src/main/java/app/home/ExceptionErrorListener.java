/*
 * Stateless Volley error callback that reports each failed request to Firebase Crashlytics, both
 * as a recorded exception and as its message under a custom key.
 */
package app.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ExceptionErrorListener implements Response.ErrorListener {
    /**
     * A single shared instance is enough because the listener keeps no per-request state.
     */
    public static final ExceptionErrorListener INSTANCE = new ExceptionErrorListener();

    @Override
    public final void onErrorResponse(VolleyError exception) {
        FirebaseCrashlytics.getInstance().recordException(exception);
        FirebaseCrashlytics.getInstance().setCustomKey("app_catch_exception", exception.getMessage());
    }
}
