package app.click;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

// Ignores further clicks until the re-enable task posted to the main thread has run.
public abstract class SingleClickListener implements View.OnClickListener {

    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static, so one accepted click blocks every SingleClickListener until the re-enable task
     * runs.
     */
    public static boolean enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            handler.post(EnableClickRunnable.INSTANCE);
            doClick(v);
        }
    }

    /** The click action of the subclass. */
    public abstract void doClick(View v);
}
