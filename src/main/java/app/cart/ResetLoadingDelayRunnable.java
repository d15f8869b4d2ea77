/*
 * Clears CartManager.loading and hides LoadingHelper; removeItem posts it after 500 ms.
 */
package app.cart;

import app.prefs.LoadingHelper;

public class ResetLoadingDelayRunnable implements Runnable {

    @Override
    public void run() {
        CartManager.loading=false;
        LoadingHelper.hide();
    }
}
