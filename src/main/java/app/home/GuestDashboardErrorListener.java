package app.home;

import android.util.Log;

import com.bririno.home.HomeFragment;

import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Network-error handler for the home screen. It reports the error to FirebaseCrashlytics, closes the loading
 * indicator, shows error dialog variant 2 and logs the error.
 */
public final class GuestDashboardErrorListener implements Response.ErrorListener {
    public final HomeFragment fragment;

    public GuestDashboardErrorListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {


        FirebaseCrashlytics.getInstance().recordException(volleyError);
        FirebaseCrashlytics.getInstance().setCustomKey("api_error_response", volleyError.getMessage());
        LoadingHelper.dismiss();
        new ExceptionDialog(this.fragment.context, 2).show(2);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("error => ");
        stringBuilder.append(volleyError.toString());
        Log.e("ERROR", stringBuilder.toString());
    }
}
