package app.prefs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The app's one progress dialog. show(Context) opens it over the activity of the given context
 * (once; a second show while it is up does nothing), hide() closes it. A context that is not an
 * activity, or a finishing activity, shows nothing.
 */
public final class LoadingHelper {
    private static Dialog dialog;
    private static Activity lastActivity;
    private static volatile int hideCount;

    private LoadingHelper() {
    }

    public static void show(final Context ctx) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // A hide() that comes before the posted show runs cancels it.
            final int hides = hideCount;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (hides == hideCount) {
                    show(ctx);
                }
            });
            return;
        }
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
        lastActivity = activity;
    }

    public static void showLoader(Context ctx) {
        show(ctx);
    }

    public static void showLoading(Context ctx) {
        show(ctx);
    }

    public static void dismiss() {
        hide();
    }

    public static void hideLoader() {
        hide();
    }

    public static void hideLoading() {
        hide();
    }

    /** Closes the dialog when it is up, else opens it again over the activity it last showed on. */
    public static void toggle() {
        if (dialog != null && dialog.isShowing()) {
            hide();
        } else if (lastActivity != null) {
            show(lastActivity);
        }
    }

    /** Closes the dialog and forgets the activity it was shown on. */
    public static void release() {
        hide();
        lastActivity = null;
    }

    public static void hide() {
        hideCount++;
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
