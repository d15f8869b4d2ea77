package app.prefs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The app's one progress dialog. show(Context) opens it over the activity of the given context
 * (once; a second show while it is up does nothing), hide() closes it. A context that is not an
 * activity, or a finishing activity, shows nothing.
 */
public final class LoadingHelper {
    private static Dialog dialog;

    private LoadingHelper() {
    }

    public static void show(Context ctx) {
        Activity activity = activityOf(ctx);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            if (dialog.getOwnerActivity() == activity) {
                return;
            }
            hide();
        }
        Dialog d = new Dialog(activity);
        d.setOwnerActivity(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(new ProgressBar(activity));
        if (d.getWindow() != null) {
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        d.setCancelable(false);
        d.show();
        dialog = d;
    }

    public static void hide() {
        Dialog d = dialog;
        dialog = null;
        if (d == null) {
            return;
        }
        try {
            if (d.isShowing()) {
                d.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // the window was already detached with its activity
        }
    }

    private static Activity activityOf(Context ctx) {
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }
}
