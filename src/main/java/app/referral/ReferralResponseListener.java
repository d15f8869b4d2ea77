/*
 * Handles the referral response on the main thread and writes it into the ReferralFragment that
 * owns it. A status_code of 200 is required. It reads the refer_earn_two texts, stores the
 * referral count in prefs and fills the point views. It then reads refer_and_earn_data and the
 * top-level flags to set the referral code, store the update texts, redirect to the update screen,
 * show a restriction dialog, and fill copyText, shareText, the Redeem button state and
 * summaryItems. A missing field in the first group stops everything through the outer catch. In
 * the second group, it stops only the remaining steps.
 */
package app.referral;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Response;
import com.bririno.R;
import com.bririno.auth.InAppUpdatesActivity;
import com.bririno.home.HomeActivity;

import app.auth2.ExceptionDialog;
import app.model.ReferralSummary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferralResponseListener implements Response.Listener {

    public final ReferralFragment fragment;

    public ReferralResponseListener(ReferralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject responseObject = (JSONObject) response;
        String totalPoints;

        try {
            // A missing or non-integer status_code throws JSONException and goes straight to the
            // outer catch and its exception dialog.
            int statusCode = Integer.valueOf(responseObject.getInt("status_code"));
            if (statusCode == 200) {

                // Both objects and every refer_earn_two string are read before any view changes,
                // so one missing key leaves the whole screen unchanged.
                JSONObject dataObject = responseObject.getJSONObject("refer_and_earn_data");
                JSONObject dataObject2 = responseObject.getJSONObject("refer_earn_two");
                totalPoints = dataObject2.getString("total_points");
                String text = dataObject2.getString("points_earned_text");
                String pointsEarnedSubText = dataObject2.getString("points_earned_sub_text");

                String totalReferralsText = dataObject2.getString("total_refrels_text");
                String totalReferralsPoints = dataObject2.getString("total_refrels_points");

                String totalPointText1 = dataObject2.getString("total_points_text");
                String sub_total_points_in_rs_text_text = dataObject2.getString("total_points_in_rs_text");
                String sub_total_points_in_rs_text = dataObject2.getString("total_points_in_rs");
                String sub_redeem_points_text = dataObject2.getString("total_redeem_text");
                String total_redeem_points = dataObject2.getString("total_redeem_points");

                String inviteFriendText = dataObject2.getString("invaite_friend_text");
                String invite_text_twenty_points = dataObject2.getString("earn_20_points_text");
                String invite_text_redeem_points = dataObject2.getString("redeem_your_points_text");

                String redeemed_Out_Of_Redeem = dataObject2.getString("redeemed_out_of_redeemed");
                String refferal_Out_Of_referral = dataObject2.getString("referrl_out_of_referrl");
                fragment.prefs.editor.putString("referral_outof_referral", refferal_Out_Of_referral);
                fragment.prefs.editor.commit();

                // Setting views has its own catch, so a failure here does not stop the referral
                // code, flags and lists below.
                try {

                    fragment.totalPointsText.setText(totalPoints);
                    fragment.totalPointsTitle.setText(totalPointText1);

                    fragment.referFiveFriendsText.setText(pointsEarnedSubText);
                    fragment.totalReferralsTitle.setText(totalReferralsText);
                    fragment.totalReferralPointsTitle.setText(totalReferralsPoints);

                    fragment.pointsInRsTitle.setText(sub_total_points_in_rs_text_text);
                    fragment.pointsInRs.setText(sub_total_points_in_rs_text);

                    fragment.redeemedPointsTitle.setText(sub_redeem_points_text);
                    fragment.redeemedPoints.setText(total_redeem_points);

                    fragment.inviteOneText.setText(inviteFriendText);
                    fragment.inviteTwoText.setText(invite_text_twenty_points);
                    fragment.inviteThreeText.setText(invite_text_redeem_points);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    fragment.referralCode.setText(dataObject.getString("refer_code"));
                    fragment.referEarnMessage.setText(dataObject.getString("how_to_use_refer_points"));
                    // A non-numeric value throws NumberFormatException, which the inner catch
                    // answers like a JSONException.
                    fragment.referEarnRestriction = Integer.parseInt(responseObject.getString("refer_earn_restriction"));

                    // optString gives "" for a missing key, so forceUpdateStatus is never null.
                    // When the key is absent, neither update branch matches.
                    fragment.forceUpdateStatus = responseObject.optString("force_update_status");
                    fragment.prefs.editor.putString("update_text_title", responseObject.optString("force_update_heading"));
                    fragment.prefs.editor.commit();

                    fragment.prefs.editor.putString("updateNote", responseObject.optString("force_update_text"));
                    fragment.prefs.editor.commit();

                    fragment.prefs.editor.putString("appupdatestatus", fragment.forceUpdateStatus);
                    fragment.prefs.editor.commit();

                    // Both "1" and "2" open InAppUpdatesActivity and finish HomeActivity, then
                    // return. In that case copyText, shareText, the Redeem button state and
                    // summaryItems are never filled.
                    if (fragment.forceUpdateStatus.equalsIgnoreCase("1")) {
                        fragment.startActivity(new Intent(fragment.context, InAppUpdatesActivity.class));
                        ((HomeActivity) fragment.context).finish();
                        return;
                    } else if (fragment.forceUpdateStatus.equalsIgnoreCase("2")) {
                        fragment.startActivity(new Intent(fragment.context, InAppUpdatesActivity.class));
                        ((HomeActivity) fragment.context).finish();
                        return;
                    }
                    if (fragment.referEarnRestriction == 1) {

                        Dialog customDialog = new Dialog(fragment.context);
                        // A no-title window has to be requested before setContentView, or Android
                        // rejects the request.
                        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialog.setContentView(R.layout.dialog_downtime);
                        // These dialog keys are read with getString, so when the restriction is 1
                        // they must all be present. Otherwise the inner catch skips everything
                        // after this point.
                        String popUpStatus = responseObject.getString("refer_earn_restriction_pop_up_close_status");
                        // "1" stops back presses and outside taps from closing the dialog. Any
                        // other value allows them.
                        if (popUpStatus.equalsIgnoreCase("1")) {
                            customDialog.setCancelable(false);

                        } else {
                            customDialog.setCancelable(true);

                        }

                        AppCompatTextView message = customDialog.findViewById(R.id.tvconfirmtext1);
                        AppCompatTextView confirm = customDialog.findViewById(R.id.tv_confirm);
                        message.setText(responseObject.getString("refer_earn_restriction_text"));
                        confirm.setText(responseObject.getString("refer_earn_restriction_button_text"));
                        String buttonStatus = responseObject.getString("refer_earn_restriction_button_status");
                        if (buttonStatus.equalsIgnoreCase("1")) {
                            confirm.setVisibility(View.VISIBLE);
                        } else {
                            confirm.setVisibility(View.GONE);
                        }

                        // The confirm button runs HomeActivity's back handling, which the fragment
                        // reaches through this listener.
                        confirm.setOnClickListener(new BackButtonListener(ReferralResponseListener.this));


                        // A transparent window background lets the dialog_downtime layout supply
                        // its own shape instead of the default dialog frame.
                        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        customDialog.show();
                    }

                    fragment.copyText = dataObject.getString("copy_text");
                    fragment.shareText = dataObject.getString("share_text");
                    // Only "1" makes the button visible. Any other value disables it and greys it
                    // out without changing its visibility.
                    if (responseObject.getString("redeem_points_button_status").equalsIgnoreCase("1")) {
                        fragment.redeemNowButton.setVisibility(View.VISIBLE);
                    } else {
                        fragment.redeemNowButton.setEnabled(false);
                        fragment.redeemNowButton.setBackgroundDrawable(fragment.getActivity().getDrawable(R.drawable.btn_round_grey));
                    }
                    // Items are appended to the fragment's list, which is not cleared here. An
                    // empty array leaves it as it was.
                    JSONArray summaryItemsArray = responseObject.getJSONArray("summary");
                    if (summaryItemsArray.length() > 0) {
                        for (int i = 0; i < summaryItemsArray.length(); i++) {
                            ReferralSummary referralSummary = new ReferralSummary();
                            JSONObject itemObject = summaryItemsArray.getJSONObject(i);
                            referralSummary.key = itemObject.getString("key");
                            referralSummary.status = itemObject.getString("status");
                            referralSummary.status_message = itemObject.getString("status_message");
                            referralSummary.value = itemObject.getString("value");

                            fragment.summaryItems.add(referralSummary);
                        }
                    }
                    JSONArray referal_item = dataObject.getJSONArray("referrals");

                    if (referal_item.length() > 0) {
                        dataObject.getString("referrals_status").equalsIgnoreCase("1");
                    }

                    if (dataObject.getString("my_referrals_status").equalsIgnoreCase("1")) {
                        fragment.referrals.size();
                    }

                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    new ExceptionDialog(fragment.context, 2).show(2);

                }
            } else {
                Toast.makeText(fragment.getActivity(), "How can we help you?", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            new ExceptionDialog(fragment.context, 2).show(2);
        }


    }
}
