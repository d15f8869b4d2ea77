/*
 * Handles the redeem-status response. With status code 200 it needs the refer_and_earn_data and
 * refer_earn_two objects, copies each summary entry into the host's list, and hands the
 * redeemed-count text to a UI-thread updater. An empty summary shows the no-data view instead, and
 * a JSON parse failure opens an exception dialog.
 */
package app.referral;

import android.app.Activity;
import android.view.View;

import app.auth2.ExceptionDialog;
import app.model.ReferralSummary;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferralSummaryResponseListener implements Response.Listener {

    public final RedeemStatusFragment host;

    public ReferralSummaryResponseListener(RedeemStatusFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Object responseObject) {
        JSONObject response = (JSONObject) responseObject;
        try {

            // Any status other than 200 falls through, and nothing is shown or changed.
            int status_code = Integer.valueOf(response.getInt("status_code"));
            if (status_code == 200) {

                JSONObject refer_and_earn_data = response.getJSONObject("refer_and_earn_data");

                // These objects are read first, so a missing one throws before any summary entry
                // is added.
                JSONObject refer_earn_two = response.getJSONObject("refer_earn_two");

                String redeemed_out_of_redeemed = refer_earn_two.getString("redeemed_out_of_redeemed");

                JSONArray summary = response.getJSONArray("summary");

                if (summary.length() > 0) {

                    for (int i = 0; i < summary.length(); i++) {

                        ReferralSummary rSummary = new ReferralSummary();
                        JSONObject summaryData = summary.getJSONObject(i);
                        rSummary.key = summaryData.getString("key");
                        rSummary.status = summaryData.getString("status");
                        rSummary.status_message = summaryData.getString("status_message");
                        rSummary.value = summaryData.getString("value");
                        // Entries are appended to the host's list, which is not cleared here, so a
                        // second response adds to the first.
                        host.summaryItems.add(rSummary);

                    }

                    Activity activity = host.getActivity();
                    // The UI update is posted only while the fragment is attached; otherwise the
                    // parsed items stay in the list unseen.
                    if (activity != null) {
                        activity.runOnUiThread(new ReferralUiUpdater(this, redeemed_out_of_redeemed));
                    }

                } else {
                    host.noDataLayout.setVisibility(View.VISIBLE);
                    host.summaryList.setVisibility(View.GONE);
                }


                JSONArray referrals = refer_and_earn_data.getJSONArray("referrals");



            }

        } catch (JSONException e) {
            e.printStackTrace();
            // The dialog uses the context held statically on RedeemStatusFragment, not the host's
            // activity.
            new ExceptionDialog(RedeemStatusFragment.appContext, 2).show(2);
        }
    }
}
