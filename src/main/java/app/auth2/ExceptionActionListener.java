/*
 * Handles the button on an exception screen by starting SplashScreen and then calling
 * finishAffinity on the host activity. finishAffinity ends the host and every activity below it in
 * the task that shares its affinity. Action 1 also sets the first-run flag and clears stored
 * preferences before finishing; any other action only restarts.
 */
package app.auth2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bririno.SplashScreen;
import com.bririno.dailogs.ExceptionActivity;

import app.prefs.AppPrefs;

public class ExceptionActionListener implements View.OnClickListener {
    public final ExceptionActivity activity;
    public final int action;

    public ExceptionActionListener(ExceptionActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // activity.context is cast to Activity for the finish calls, so it must hold an Activity.
        if (this.action == 1) {
            Intent i = new Intent(activity.context, SplashScreen.class);
            activity.context.startActivity(i);
            AppPrefs appPrefs = new AppPrefs(activity.context);
            appPrefs.setFirst(true);
            appPrefs.clearAll();
            ((Activity) activity.context).finish();
            ((Activity) activity.context).finishAffinity();
        } else {
            Intent i2 = new Intent(activity.context, SplashScreen.class);
            activity.context.startActivity(i2);
            ((Activity) activity.context).finish();
            ((Activity) activity.context).finishAffinity();
        }
    }
}
