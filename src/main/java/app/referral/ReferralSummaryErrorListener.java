package app.referral;

import app.auth2.ExceptionDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Every request failure shows the same exception dialog on the host's activity, whatever its
 * cause. Once the host has detached nothing is shown.
 */
public class ReferralSummaryErrorListener implements Response.ErrorListener {
    public final RedeemStatusFragment host;

    public ReferralSummaryErrorListener(RedeemStatusFragment host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (host.getActivity() == null) return;
        new ExceptionDialog(host.getActivity(), 2).show(2);
    }
}
