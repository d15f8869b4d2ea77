/*
 * On any failure of the referral-list request, shows the shared exception dialog on the fragment's
 * activity plus a long toast.
 */
package app.referral;

import android.widget.Toast;

import app.auth2.ExceptionDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ReferralsErrorListener implements Response.ErrorListener {

    public final YourReferralFragment fragment;

    public ReferralsErrorListener(YourReferralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog needs the activity, so nothing is shown once the fragment has detached.
        if (fragment.getActivity() == null) return;
        new ExceptionDialog(fragment.getActivity(), 2).show(2);
        // The toast text is the Volley error's own message, so it varies with the failure.
        Toast.makeText(fragment.getContext().getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();

    }
}
