/*
 * Performs the same reset; clearCart posts this one after 1200 ms.
 */
package app.cart;

import app.prefs.LoadingHelper;

public class ResetLoadingRunnable implements Runnable {

    @Override
    public void run() {
        CartManager.loading=false;
        LoadingHelper.hide();
    }
}
