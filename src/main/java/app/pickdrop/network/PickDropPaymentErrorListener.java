/*
 * Handles a failed pick-drop payment request by recording the error message as a Crashlytics
 * custom key, hiding the shared loading indicator and logging the error.
 */
package app.pickdrop.network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.pickdrop.PickDropSummary;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.prefs.LoadingHelper;

public class PickDropPaymentErrorListener implements Response.ErrorListener {
    /**
     * The summary argument is not stored, and the handler uses only static helpers.
     */
    public PickDropPaymentErrorListener(PickDropSummary summary) {}

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        FirebaseCrashlytics.getInstance().setCustomKey("api_error_response", volleyError.getMessage());
        LoadingHelper.hide();
        Log.d("ERROR", "error => " + volleyError.toString());
    }
}
