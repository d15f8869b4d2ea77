package d.q.a.packagelist;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Holds the activity of a UPI-intent payment weakly and reports the payment's outcome to it:
 * the activity gets the status and message as its result and is finished.
 */

public class ActivityCallbackHolder {

    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_MESSAGE = "message";

    public final WeakReference<Activity> activity;

    public ActivityCallbackHolder(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void reportResult(String status, String message) {
        Activity target = activity.get();
        if (target == null || target.isFinishing()) {
            return;
        }
        Intent result = new Intent().putExtra(EXTRA_STATUS, status).putExtra(EXTRA_MESSAGE, message);
        target.setResult("success".equalsIgnoreCase(status) ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
        target.finish();
    }
}
