/*
 * Click handler for a referral row's status icon that opens a status dialog built from that
 * entry's referral type and reason.
 */
package app.referral;

import android.view.View;

import app.auth2.ReferralStatusDialog;
import app.model.ReferralEntry;

public class ReferralItemClickListener implements View.OnClickListener {

    public final YourReferralFragment.ReferralAdapter adapter;
    public final ReferralEntry item;

    public ReferralItemClickListener(YourReferralFragment.ReferralAdapter adapter, ReferralEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // requireActivity throws once the fragment has detached, and this line sits outside the
        // try block.
        ReferralStatusDialog dialog = new ReferralStatusDialog(this.adapter.fragment.requireActivity(), this.item.referralType, this.item.reason);
        try {
            dialog.dialog.show();
            // With cancelable off, the back key and outside touches do not dismiss the dialog; any
            // failure while showing is only logged.
            dialog.dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
