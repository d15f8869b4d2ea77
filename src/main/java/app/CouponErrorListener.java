package app;

import com.bririno.AvailableCouponActivity;

import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

import d.c.c.q_2;
import d.c.c.v_2;

/**
 * Network error path for the coupon request: hides the loader and shows the same dialog as a parse
 * failure.
 */
public class CouponErrorListener implements q_2.a {

    public final AvailableCouponActivity activity;

    public CouponErrorListener(AvailableCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(v_2 error) {
        LoadingHelper.hide();

        new ExceptionDialog(activity, 2).show(2);
    }
}
