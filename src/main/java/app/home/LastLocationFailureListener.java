/*
 * Failure handler for a last-location task: it reports the exception to Crashlytics, stores its
 * message under the custom key app_catch_exception, and logs a warning. The activity argument is
 * not kept.
 */
package app.home;

import android.util.Log;

import com.bririno.home.HomeActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class LastLocationFailureListener implements OnFailureListener {

    public LastLocationFailureListener(HomeActivity activity) {
    }

    @Override
    public void onFailure(Exception e) {

        FirebaseCrashlytics.getInstance().recordException(e);
        FirebaseCrashlytics.getInstance().setCustomKey("app_catch_exception", e.getMessage());
        Log.w("Home Activity", "getLastLocation:onFailure", e);
    }
}
