/*
 * Closes a CouponValidDialog's underlying dialog on click and leaves it non-cancelable for any
 * later show.
 */
package app.auth2;

import android.view.View;

public class CouponValidDismissListener implements View.OnClickListener {
    public final CouponValidDialog dialog;

    public CouponValidDismissListener(CouponValidDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CouponValidDialog couponValidDialog = this.dialog;
        couponValidDialog.dialog.dismiss();
        this.dialog.dialog.setCancelable(false);
    }
}
