/*
 * Handles a failed coupon request by hiding the loading indicator and showing an ExceptionDialog,
 * built and shown with 2, over the coupon activity.
 */
package app;

import com.bririno.AvailableCouponActivity;

import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
public class CouponErrorListener implements Response.ErrorListener {

    public final AvailableCouponActivity activity;

    public CouponErrorListener(AvailableCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.hide();

        new ExceptionDialog(activity, 2).show(2);
    }
}
