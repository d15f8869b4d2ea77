/*
 * Runnable that sets the two text views on the holder's fragment to fixed callback and help
 * labels.
 */
package app.home;

import java.util.Objects;

public class LabelUpdateTask implements Runnable {
    public final NewHomeCallBackListener holder;

    public LabelUpdateTask(NewHomeCallBackListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            // A null fragment throws here, and the catch below prints the stack trace instead of
            // letting it crash the thread.
            Objects.requireNonNull(this.holder.fragment);

            this.holder.fragment.tvCallBack.setText("Get a Call Back");
            this.holder.fragment.tvNeedHelp.setText("Need Help?");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
