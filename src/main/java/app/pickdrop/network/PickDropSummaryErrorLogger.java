/*
 * A Volley error listener for the summary screen. It sends the error to Crashlytics with its
 * message stored as a custom key, hides the loading indicator, and logs the error text under the
 * tag ERROR.
 */
package app.pickdrop.network;

import app.prefs.LoadingHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.pickdrop.PickDropSummary;

public class PickDropSummaryErrorLogger implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error);
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("api_error_response", error.getMessage());
        LoadingHelper.hide();
        StringBuilder message = (new StringBuilder()).append("error => ");
        android.util.Log.e("ERROR", message.append(error.toString()).toString());
    }

    public PickDropSummaryErrorLogger(PickDropSummary summary) {
    }
}
