/*
 * Parses the referral-list response into ReferralEntry objects on the fragment's shared list, then
 * posts a ReferralListUpdater to the UI thread to bind them. A 200 status with an empty referrals
 * array shows the no-data layout and hides the recycler. Any other status shows a short toast, and
 * a JSON failure opens the exception dialog. The refer_earn_two object, its
 * redeemed_out_of_redeemed string and the summary array must all be present, or parsing stops
 * there.
 */
package app.referral;

import android.view.View;
import android.widget.Toast;

import app.auth2.ExceptionDialog;
import app.model.ReferralEntry;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferralsResponseListener implements Response.Listener {

    public final YourReferralFragment fragment;

    public ReferralsResponseListener(YourReferralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {

        JSONObject response = (JSONObject) o;
        try {

            int status_code = Integer.valueOf(response.getInt("status_code"));
            if (status_code == 200) {

                JSONObject refer_and_earn_data = response.getJSONObject("refer_and_earn_data");

                JSONObject refer_earn_two = response.getJSONObject("refer_earn_two");

                String redeemed_out_of_redeemed = refer_earn_two.getString("redeemed_out_of_redeemed");

                JSONArray summary = response.getJSONArray("summary");

                if (!refer_and_earn_data.getJSONArray("referrals").equals("")) {

                    if (refer_and_earn_data.getJSONArray("referrals").length() > 0) {

                        JSONArray referrals = refer_and_earn_data.getJSONArray("referrals");

                        // getString throws on any missing key, which ends the loop; entries
                        // already added stay in the list.
                        for (int j = 0; j < referrals.length(); j++) {

                            ReferralEntry rReferrals = new ReferralEntry();
                            JSONObject referralsData = referrals.getJSONObject(j);

                            rReferrals.name = referralsData.getString("name");

                            referralsData.getString("mobile");

                            rReferrals.profilePic = referralsData.getString("profile_pic");

                            referralsData.getString("check_status");

                            rReferrals.referralType = referralsData.getString("referral_type");

                            rReferrals.reason = referralsData.getString("reason");

                            rReferrals.pointsCredited = referralsData.getString("points_credited");

                            rReferrals.msg1 = referralsData.getString("msg1");

                            rReferrals.msg2 = referralsData.getString("msg2");

                            // Appended to the list created in onCreateView; nothing here clears
                            // it.
                            fragment.referrals.add(rReferrals);

                            System.out.println("LISTS>>>" + fragment.referrals);

                        }

                        // getActivity is null once the fragment detaches, so nothing is posted
                        // then, though the parsed entries remain.
                        if (fragment.getActivity() != null) {
                            fragment.getActivity().runOnUiThread(new ReferralListUpdater(this));
                        }

                    } else {

                        fragment.noDataLayout.setVisibility(View.VISIBLE);
                        fragment.referralRecycler.setVisibility(View.GONE);

                    }
                } else {

                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                    fragment.referralRecycler.setVisibility(View.GONE);
                }

            } else {
                if (fragment.getActivity() != null) {
                    // This fixed toast is shown only while the fragment is attached.
                    Toast.makeText(fragment.getActivity(), "How can we help you?", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The dialog is built on the fragment's application context, not its activity.
            new ExceptionDialog(fragment.appContext, 2).show(2);
        }
    }
}
