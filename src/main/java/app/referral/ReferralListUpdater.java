/*
 * Runs on the UI thread after the referrals are parsed: it sets the title from a stored
 * preference, then binds the fragment's referral list to its recycler view, or shows the no-data
 * layout when the list is empty.
 */
package app.referral;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ReferralListUpdater implements Runnable {

    public final ReferralsResponseListener host;

    public ReferralListUpdater(ReferralsResponseListener host) {
        this.host = host;
    }

    @Override
    public void run() {

        try {
            String outOfReferral = host.fragment.prefs.prefs.getString("referral_outof_referral", "");
            host.fragment.titleView.setText(outOfReferral);

            if (host.fragment.referrals.size() > 0) {

                // The adapter keeps the fragment's list object itself, not a copy.
                YourReferralFragment.ReferralAdapter adapter = host.fragment.new ReferralAdapter(host.fragment.referrals);

                host.fragment.referralRecycler.setHasFixedSize(true);
                host.fragment.referralRecycler.setLayoutManager(new LinearLayoutManager(host.fragment.getActivity()));
                host.fragment.referralRecycler.setAdapter(adapter);
            } else
            {
                host.fragment.noDataLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e)
        {
            // Any exception is only logged, leaving the screen as it was.
            e.printStackTrace();
        }

    }
}
