/*
 * Runs on a timer thread and reports a "failure"/"timeout" result through the holder. The report
 * runs on the activity's UI thread, and only when the activity is still present and not finishing.
 */
package d.q.a.packagelist;

import java.util.TimerTask;

/**
 * timeout task for timer
 */

public class TimeoutTask extends TimerTask {

    public final ActivityCallbackHolder holder;

    public TimeoutTask(final ActivityCallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Returns without reporting when get() yields null or the activity is finishing.
        if (null == holder.activity.get()
            || null == holder.activity.get()
            || holder.activity.get().isFinishing())
            return;

        // runOnUiThread moves the report from the timer thread onto the activity's main thread.
        holder.activity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                holder.reportResult("failure", "timeout");
            }
        });
    }
}
