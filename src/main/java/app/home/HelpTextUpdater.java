/*
 * A Runnable that resets the call-back and help labels on the holder's fragment to their default
 * text.
 */
package app.home;

import java.util.Objects;

public class HelpTextUpdater implements Runnable {
    public final HomeCallBackListener holder;

    public HelpTextUpdater(HomeCallBackListener homeCategoriesListener) {
        holder = homeCategoriesListener;
    }

    @Override
    public void run() {
        try {
            // A null fragment throws here and is caught below, so the labels are left unchanged.
            Objects.requireNonNull(holder.fragment);
            holder.fragment.tvCallBack.setText("Get a Call Back");
            holder.fragment.tvNeedHelp.setText("Need Help?");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
