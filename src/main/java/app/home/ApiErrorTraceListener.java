/*
 * Volley error listener that records each failed request in Firebase Crashlytics, stores its
 * message under the api_error_response custom key, and then prints the error's stack trace to
 * standard error.
 */
package app.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.HomeActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ApiErrorTraceListener implements Response.ErrorListener {
    public static final ApiErrorTraceListener INSTANCE = new ApiErrorTraceListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        int i = HomeActivity.defaultValue;
        FirebaseCrashlytics.getInstance().recordException(error);
        FirebaseCrashlytics.getInstance().setCustomKey("api_error_response", error.getMessage());
        error.printStackTrace();
    }
}
