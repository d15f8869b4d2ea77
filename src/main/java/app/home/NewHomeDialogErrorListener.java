/*
 * Runs when a home-screen request fails. It reports the error to Crashlytics with its message as
 * the api_error_response key, closes the loader, opens ExceptionDialog variant 2 on the fragment's
 * context and logs the error.
 */
package app.home;

import android.util.Log;

import com.bririno.home.NewHomeFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class NewHomeDialogErrorListener implements Response.ErrorListener {

    public final NewHomeFragment fragment;

    public NewHomeDialogErrorListener(NewHomeFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // This local copy shadows the field, and both refer to the same fragment.
        NewHomeFragment fragment = this.fragment;
        FirebaseCrashlytics.getInstance().recordException(volleyError);
        FirebaseCrashlytics.getInstance().setCustomKey("api_error_response", volleyError.getMessage());
        LoadingHelper.dismiss();
        new ExceptionDialog(fragment.context, 2).show(2);
        Log.e("ERROR", "error => " + volleyError.toString());
    }
}
