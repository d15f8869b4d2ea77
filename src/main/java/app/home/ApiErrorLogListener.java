/*
 * Volley error listener that reports each failed request to Firebase Crashlytics, recording the
 * error as a non-fatal exception and storing its message under the api_error_response custom key.
 */
package app.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.HomeActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ApiErrorLogListener implements Response.ErrorListener {
    /**
     * One shared instance with no fields, so many requests can reuse it.
     */
    public static final ApiErrorLogListener INSTANCE = new ApiErrorLogListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        int i = HomeActivity.defaultValue;
        FirebaseCrashlytics.getInstance().recordException(error);
        FirebaseCrashlytics.getInstance().setCustomKey("api_error_response", error.getMessage());
    }
}
