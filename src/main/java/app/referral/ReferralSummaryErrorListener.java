package app.referral;

import app.auth2.ExceptionDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Every request failure shows the same exception dialog, whatever its cause.
 */
public class ReferralSummaryErrorListener implements Response.ErrorListener {
    public ReferralSummaryErrorListener(RedeemStatusFragment host) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new ExceptionDialog(RedeemStatusFragment.appContext, 2).show(2);
    }
}
