/*
 * A Volley error listener for `NewHomeFragment`. It records the error and its message in Firebase
 * Crashlytics, prints the stack trace, and shows exception dialog 2 in the fragment's context.
 */
package app.home;

import app.auth2.ExceptionDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.NewHomeFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public final class NewHomeErrorHandler implements Response.ErrorListener {
    public final NewHomeFragment newHomeFragment;

    public NewHomeErrorHandler(NewHomeFragment newHomeFragment) {
        this.newHomeFragment = newHomeFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        NewHomeFragment newHomeFragment = this.newHomeFragment;
        // Throws immediately when no fragment was supplied, so nothing is reported for that case.
        Objects.requireNonNull(newHomeFragment);
        FirebaseCrashlytics.getInstance().recordException(volleyError);
        FirebaseCrashlytics.getInstance().setCustomKey("api_error_response", volleyError.getMessage());
        volleyError.printStackTrace();
        new ExceptionDialog(newHomeFragment.context, 2).show(2);
    }
}
