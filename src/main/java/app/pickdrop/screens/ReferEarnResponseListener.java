/*
 * Handles the refer-and-earn JSON reply. It hides the loader, then on status_code 200 copies texts
 * from refer_and_earn_data into the fragment's views, saves the force-update fields to session
 * preferences, and may leave for InAppUpdatesActivity. If it stays, it can show a restriction
 * dialog whose button goes back through BackButtonListener, loads the banner image, and fills the
 * summary and referrals lists with new adapters. Any other status only toasts, and JSON or number
 * errors show ExceptionDialog with 2.
 */
package app.pickdrop.screens;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bririno.R;
import com.bririno.auth.InAppUpdatesActivity;
import com.bririno.home.HomeActivity;
import com.bririno.pickdrop.fragments.ReferEarnFragment;

import app.auth2.ExceptionDialog;
import app.models.ReferralItem;
import app.orders.RedeemAdapter;
import app.savedlocations.ReferralAdapter;
import app.prefs.LoadingHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferEarnResponseListener implements Response.Listener {

    /**
     * Fragment whose views, lists and preferences are written; BackButtonListener reads this field
     * to reach the fragment's HomeActivity context.
     */
    public final ReferEarnFragment fragment;

    public ReferEarnResponseListener(ReferEarnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The reply must be a JSONObject, as a JsonObjectRequest such as ReferEarnRequest
        // delivers; any other type would throw ClassCastException, which the catch below does not
        // cover.
        JSONObject jsonObject = (JSONObject) response;
        try {
            // Hidden first, so the loader goes away before any parsing can throw or return early.
            LoadingHelper.hide();
            if (jsonObject.getInt("status_code") == 200) {

                // Display texts come from the nested refer_and_earn_data object, while status
                // flags, restriction and update fields sit at the top level of the reply.
                JSONObject heading = jsonObject.getJSONObject("refer_and_earn_data");
                fragment.tvReferralCode.setText(heading.getString("refer_code"));
                fragment.tvHelpYou.setText(heading.getString("heading"));
                fragment.tvReferEarnMsg.setText(heading.getString("how_to_use_refer_points"));

                fragment.tvReferralCodeTitle.setText(heading.getString("sub_text"));
                fragment.tvReferralPoints.setText(heading.getString("referral_points"));
                // This field must hold an integer string. parseInt throws NumberFormatException,
                // which the catch below answers like a JSONException.
                fragment.pendingRequests = Integer.parseInt(jsonObject.getString("refer_earn_restriction"));
                // optString does not throw and gives no null for a missing force_update_status, so
                // the comparisons below just fall through.
                fragment.referralLink = jsonObject.optString("force_update_status");

                // Each value is committed at once, and all three are stored before the redirect
                // check, so they are saved even when HomeActivity is then finished.
                fragment.sessionManager.editor.putString("update_text_title", jsonObject.optString("force_update_heading"));
                fragment.sessionManager.editor.commit();

                fragment.sessionManager.editor.putString("updateNote",jsonObject.optString("force_update_text"));
                fragment.sessionManager.editor.commit();

                fragment.sessionManager.editor.putString("appupdatestatus",fragment.referralLink);
                fragment.sessionManager.editor.commit();

                // Values "1" and "2" both open the update screen and finish HomeActivity. Parsing
                // stops there, so nothing more is done on the finishing screen.
                if (fragment.referralLink.equalsIgnoreCase("1"))
                {
                    fragment.startActivity(new Intent(fragment.context, InAppUpdatesActivity.class));
                    ((HomeActivity) fragment.context).finish();
                    return;
                }else if (fragment.referralLink.equalsIgnoreCase("2"))
                {
                    fragment.startActivity(new Intent(fragment.context, InAppUpdatesActivity.class));
                    ((HomeActivity) fragment.context).finish();
                    return;
                }


                // A restriction value of 1 shows the downtime dialog over the page, but parsing
                // goes on, so the page is still filled beneath it; any other number skips the
                // dialog.
                if (fragment.pendingRequests == 1) {
                    Dialog dialog = new Dialog(fragment.context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_downtime);

                    // Close status "1" makes the dialog non-cancelable, so back presses and
                    // outside taps do not dismiss it; any other value lets them.
                    if(jsonObject.getString("refer_earn_restriction_pop_up_close_status").equalsIgnoreCase("1"))
                    {
                        dialog.setCancelable(false);
                    }else
                    {
                        dialog.setCancelable(true);
                    }

                    TextView tvcontactimage_support = (AppCompatTextView) dialog.findViewById(R.id.tvconfirmtext1);
                    TextView btn_confirm = (AppCompatTextView) dialog.findViewById(R.id.tv_confirm);
                    tvcontactimage_support.setText(jsonObject.getString("refer_earn_restriction_text"));
                    btn_confirm.setText(jsonObject.getString("refer_earn_restriction_button_text"));

                    // The button shows only for status "1"; its click runs onBackPressed on
                    // HomeActivity through BackButtonListener, which gets this listener.
                    if (jsonObject.getString("refer_earn_restriction_button_status").equalsIgnoreCase("1")) {
                        btn_confirm.setVisibility(View.VISIBLE);
                    } else
                    {
                        btn_confirm.setVisibility(View.GONE);
                    }

                    btn_confirm.setOnClickListener(
                            new BackButtonListener(this));
                    dialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }

                fragment.referralCode = heading.getString("copy_text");
                fragment.shareText = heading.getString("share_text");
                // Glide shows ic_dashboard in img_refer until the image URL has loaded.
                Glide.with(fragment.context).load(heading.getString("image"))
                        .placeholder(R.drawable.ic_dashboard)
                        .into(fragment.img_refer);

                if (jsonObject.getString("redeem_points_button_status").equalsIgnoreCase("1")) {
                    fragment.btnRedeemNow.setVisibility(View.VISIBLE);
                } else {
                    fragment.btnRedeemNow.setVisibility(View.GONE);
                }

                JSONArray summary = jsonObject.getJSONArray("summary");
                if (summary.length() > 0) {
                    fragment.cardmyreferralsSummary.setVisibility(View.VISIBLE);
                    // Items are appended to fragment.summaryReferrals, which is not cleared here,
                    // and a new RedeemAdapter is set on each successful reply.
                    for (int j = 0; j < summary.length(); j++) {
                        ReferralItem referrals = new ReferralItem();

                        JSONObject jsonObjectsummaryreferalives = summary.getJSONObject(j);

                        referrals.name = jsonObjectsummaryreferalives.getString("key");
                        referrals.status = jsonObjectsummaryreferalives.getString("status");
                        referrals.statusMessage = jsonObjectsummaryreferalives.getString("status_message");
                        referrals.value = jsonObjectsummaryreferalives.getString("value");

                        fragment.summaryReferrals.add(referrals);
                    }

                    fragment.summaryAdapter = new RedeemAdapter(fragment.context, fragment.summaryReferrals);
                    fragment.referrals_summary_list.setAdapter(fragment.summaryAdapter);
                } else {
                    // An empty summary also shows linear_noreferrals, which the referral blocks
                    // below may hide again.
                    fragment.cardmyreferralsSummary.setVisibility(View.GONE);
                    fragment.linear_noreferrals.setVisibility(View.VISIBLE);
                }

                JSONArray myreferrals = heading.getJSONArray("referrals");
                if (myreferrals.length() > 0) {
                    if (heading.getString("referrals_status").equalsIgnoreCase("1")) {

                        fragment.linear_noreferrals.setVisibility(View.GONE);
                        fragment.cardmyreferralsDetails.setVisibility(View.VISIBLE);

                        for (int j = 0; j < myreferrals.length(); j++) {
                            ReferralItem referrals = new ReferralItem();

                            JSONObject jsonObjectmyreferrals = myreferrals.getJSONObject(j);
                            referrals.name = jsonObjectmyreferrals.getString("name");
                            referrals.value = jsonObjectmyreferrals.getString("mobile");
                            fragment.referrals.add(referrals);
                        }

                        fragment.referralsAdapter = new ReferralAdapter(fragment.context, fragment.referrals);
                        fragment.referrals_list.setAdapter(fragment.referralsAdapter);

                    } else {
                        fragment.cardmyreferralsDetails.setVisibility(View.GONE);
                        fragment.linear_noreferrals.setVisibility(View.VISIBLE);
                        // When referrals_status is not "1", element 0 of referrals is read as
                        // plain text for the empty state, e.g. ["No referrals yet"] puts that
                        // string in tvnoreferrals.
                        fragment.tvnoreferrals.setText(myreferrals.getString(0));
                    }
                } else {
                    fragment.cardmyreferralsDetails.setVisibility(View.GONE);
                    fragment.linear_noreferrals.setVisibility(View.VISIBLE);
                }

                // my_referrals_status decides last for the two referral views: with "1" they
                // follow whether fragment.referrals holds any item, otherwise both are hidden,
                // e.g. status "0" hides them even after a full list was set above.
                if(heading.getString("my_referrals_status").equalsIgnoreCase("1"))
                {
                    if (fragment.referrals.size() > 0) {
                        fragment.linear_noreferrals.setVisibility(View.GONE);
                        fragment.cardmyreferralsDetails.setVisibility(View.VISIBLE);
                    }else
                    {
                        fragment.linear_noreferrals.setVisibility(View.VISIBLE);
                        fragment.cardmyreferralsDetails.setVisibility(View.GONE);
                    }
                }else
                {
                    fragment.linear_noreferrals.setVisibility(View.GONE);
                    fragment.cardmyreferralsDetails.setVisibility(View.GONE);
                }

            } else {
                // Any status_code other than 200 only shows a short fixed toast; no view or
                // preference is changed.
                Toast.makeText(fragment.getContext().getApplicationContext(), "How can we help you?", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException | NumberFormatException e1) {
            e1.printStackTrace();
            new ExceptionDialog(fragment.context, 2)
                    .show(2);
        }
    }
}
