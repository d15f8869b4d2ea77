/*
 * A Volley error listener for `HomeFragment`. It records the failure and its message as a custom
 * key in Firebase Crashlytics, prints the stack trace, and then shows exception dialog 2 in the
 * fragment's context.
 */
package app.home;

import app.auth2.ExceptionDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.HomeFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public final class HomeErrorHandler implements Response.ErrorListener {
    public final HomeFragment homeFragment;

    public HomeErrorHandler(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        HomeFragment homeFragment = this.homeFragment;
        // Throws at once if the handler was built without a fragment, before anything is reported.
        Objects.requireNonNull(homeFragment);
        FirebaseCrashlytics.getInstance().recordException(volleyError);
        FirebaseCrashlytics.getInstance().setCustomKey("api_error_response", volleyError.getMessage());
        volleyError.printStackTrace();
        new ExceptionDialog(homeFragment.context, 2).show(2);
    }
}
