/*
 * Volley error handler for the referral request that shows an ExceptionDialog and a toast with the
 * error message.
 */
package app.referral;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.auth2.ExceptionDialog;

public class ReferralErrorListener implements Response.ErrorListener {
    public final ReferralFragment fragment;

    public ReferralErrorListener(ReferralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both the dialog and the toast are skipped once the fragment has no activity, since each
        // needs one.
        if (fragment.getActivity() == null) return;
        new ExceptionDialog(fragment.getActivity(), 2).show(2);
        Toast.makeText(fragment.getContext().getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();

    }
}
