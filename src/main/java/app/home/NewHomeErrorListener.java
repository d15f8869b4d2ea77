/*
 * A Volley error listener for NewHomeFragment requests that hides the loading indicator, reports
 * the error to Crashlytics and prints it to standard output.
 */
package app.home;

import com.bririno.home.NewHomeFragment;

import app.prefs.LoadingHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class NewHomeErrorListener implements Response.ErrorListener {
    /**
     * The fragment argument is not stored, so the listener holds no state.
     */
    public NewHomeErrorListener(final NewHomeFragment param) {
        super();
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        LoadingHelper.hide();

        FirebaseCrashlytics.getInstance().recordException(error);
        FirebaseCrashlytics.getInstance().setCustomKey("api_error_response", error.getMessage());

        System.out.println(new StringBuilder().append("aaaaaaaaaa   ").append(error).toString());
        System.out.println(error.getMessage());
    }
}
