/*
 * When run, reads CartClearer.state and then calls LoadingHelper.hide(); the constructor keeps
 * nothing.
 */
package app.cart.data;

import app.prefs.LoadingHelper;

public class WarmupRunnable implements Runnable {
    public WarmupRunnable(WarmupRunnable source) {}

    @Override
    public void run() {
        int state=CartClearer.state;
        LoadingHelper.hide();
    }
}
