/*
 * Dialog callback that ignores the chosen index and simulates a click on the checkout fragment's
 * coupon row.
 */
package app.cart2;

import app.location.IndexCallback;

public class ClickDialogListener implements IndexCallback{

    public final CheckoutResponseListener owner;

    public ClickDialogListener(CheckoutResponseListener checkoutResponseListener) {
        this.owner = checkoutResponseListener;
    }
	@Override
	public void onIndexSelected(int i) {
        this.owner.host.binding.linearApplyCoupon.callOnClick();
    }
}
