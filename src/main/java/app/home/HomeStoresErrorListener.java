/*
 * Error handler for the home stores request. It closes the loading indicator, records the error in
 * Crashlytics with its message under the api_error_response key, and prints the error to standard
 * output. No dialog or toast is shown.
 */
package app.home;

import app.prefs.LoadingHelper;

import com.bririno.home.HomeFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class HomeStoresErrorListener implements Response.ErrorListener {
    public HomeStoresErrorListener(HomeFragment homeFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.dismiss();
        FirebaseCrashlytics.getInstance().recordException(error);
        FirebaseCrashlytics.getInstance().setCustomKey("api_error_response", error.getMessage());
        System.out.println("aaaaaaaaaa   " + error);
        System.out.println(error.getMessage());
    }
}
