/*
 * A shared Volley error listener that reports the error to Crashlytics with its message as a
 * custom key and logs it under ERROR. It does not touch the loading indicator. A single static
 * instance is reused.
 */
package app.pickdrop.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PickDropSummaryErrorListener implements Response.ErrorListener {
    public static final PickDropSummaryErrorListener INSTANCE = new PickDropSummaryErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error);
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("api_error_response", error.getMessage());
        StringBuilder message = (new StringBuilder()).append("error => ");
        android.util.Log.e("ERROR", message.append(error.toString()).toString());
    }
}
