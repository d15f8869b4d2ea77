/*
 * Runnable that fills the Redeem Status tab from its owner's host fragment. It sets the summary
 * title and, when summaryItems is not empty, gives summaryList a linear layout, a divider
 * decoration and a RedeemStatusAdapter over that same list. It changes views, so it must run on
 * the main thread.
 */
package app.referral;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.prefs.ListDividerDecoration;

public class ReferralUiUpdater implements Runnable {

    public final ReferralSummaryResponseListener owner;
    public final String text;

    public ReferralUiUpdater(ReferralSummaryResponseListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        try {

            owner.host.summaryTitle.setText(text);

            // With no items, only the title changes and the list is left without an adapter.
            if (owner.host.summaryItems.size() > 0) {

                RedeemStatusFragment.RedeemStatusAdapter recyclerViewAdapter = new RedeemStatusFragment.RedeemStatusAdapter(owner.host.summaryItems);
                owner.host.summaryList.setHasFixedSize(true);
                owner.host.summaryList.setLayoutManager(new LinearLayoutManager(owner.host.getActivity()));
                owner.host.summaryList.addItemDecoration(new ListDividerDecoration(owner.host.getActivity()));
                owner.host.summaryList.setAdapter(recyclerViewAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
