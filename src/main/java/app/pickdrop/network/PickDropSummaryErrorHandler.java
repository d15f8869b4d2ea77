/*
 * A shared Volley error listener for the summary screen. It reports the error to Crashlytics with
 * its message as a custom key, hides the loading indicator, and logs the error under ERROR. One
 * static instance is reused.
 */
package app.pickdrop.network;

import app.prefs.LoadingHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PickDropSummaryErrorHandler implements Response.ErrorListener {
    public static final PickDropSummaryErrorHandler INSTANCE = new PickDropSummaryErrorHandler();

    @Override
    public final void onErrorResponse(VolleyError error) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error);
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("api_error_response", error.getMessage());
        LoadingHelper.hide();
        StringBuilder message = (new StringBuilder()).append("error => ");
        android.util.Log.e("ERROR", message.append(error.toString()).toString());
    }
}
