/*
 * Connects each bound view field of ReferEarnFragment to its view in an inflated layout, and later
 * releases those views. The constructor looks up each of sixteen ids in the source view, checks
 * the view's type and assigns it to the matching field. unbind sets the same sixteen fields to
 * null and drops the fragment reference. One instance serves one bind, and unbind may be called
 * only once on it.
 */
package com.bririno.pickdrop.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

public class ReferEarnFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what lets a second unbind be
   * detected.
   */
  public ReferEarnFragment target;

  /**
   * findRequiredView throws IllegalStateException naming the field when the id is absent, and
   * castView throws when the view has another class. A layout change that drops or retypes any of
   * these views therefore fails here at bind time.
   */
  public ReferEarnFragment_ViewBinding(ReferEarnFragment target, View source) {
    this.target = target;

    // Each field name and id pair must match the @BindView annotation on the fragment; the quoted
    // text appears only in exception messages.
    target.tvReferralCode = Utils.castView(Utils.findRequiredView(source, R.id.tvReferralCode, "field 'tvReferralCode'"),
        R.id.tvReferralCode, "field 'tvReferralCode'", AppCompatTextView.class);
    target.tvHelpYou = Utils.castView(Utils.findRequiredView(source, R.id.tvHelpYou, "field 'tvHelpYou'"),
        R.id.tvHelpYou, "field 'tvHelpYou'", AppCompatTextView.class);
    target.tvReferEarnMsg = Utils.castView(Utils.findRequiredView(source, R.id.tvReferEarnMsg, "field 'tvReferEarnMsg'"),
        R.id.tvReferEarnMsg, "field 'tvReferEarnMsg'", AppCompatTextView.class);
    target.tvReferralCodeTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvReferralCodeTitle, "field 'tvReferralCodeTitle'"),
        R.id.tvReferralCodeTitle, "field 'tvReferralCodeTitle'", AppCompatTextView.class);
    target.tvReferralPoints = Utils.castView(Utils.findRequiredView(source, R.id.tvReferralPoints, "field 'tvReferralPoints'"),
        R.id.tvReferralPoints, "field 'tvReferralPoints'", AppCompatTextView.class);
    target.tvnoreferrals = Utils.castView(Utils.findRequiredView(source, R.id.tvnoreferrals, "field 'tvnoreferrals'"),
        R.id.tvnoreferrals, "field 'tvnoreferrals'", AppCompatTextView.class);
    target.img_refer = Utils.castView(Utils.findRequiredView(source, R.id.img_refer, "field 'img_refer'"),
        R.id.img_refer, "field 'img_refer'", AppCompatImageView.class);
    target.imgCopyCode = Utils.castView(Utils.findRequiredView(source, R.id.imgCopyCode, "field 'imgCopyCode'"),
        R.id.imgCopyCode, "field 'imgCopyCode'", AppCompatImageView.class);
    target.btnReferNow = Utils.castView(Utils.findRequiredView(source, R.id.btnReferNow, "field 'btnReferNow'"),
        R.id.btnReferNow, "field 'btnReferNow'", AppCompatButton.class);
    target.btnRedeemNow = Utils.castView(Utils.findRequiredView(source, R.id.btnRedeemNow, "field 'btnRedeemNow'"),
        R.id.btnRedeemNow, "field 'btnRedeemNow'", AppCompatButton.class);
    target.referrals_list = Utils.castView(Utils.findRequiredView(source, R.id.referrals_list, "field 'referrals_list'"),
        R.id.referrals_list, "field 'referrals_list'", RecyclerView.class);
    target.referrals_summary_list = Utils.castView(Utils.findRequiredView(source, R.id.referrals_summary_list, "field 'referrals_summary_list'"),
        R.id.referrals_summary_list, "field 'referrals_summary_list'", RecyclerView.class);
    target.linear_noreferrals = Utils.castView(Utils.findRequiredView(source, R.id.linear_noreferrals, "field 'linear_noreferrals'"),
        R.id.linear_noreferrals, "field 'linear_noreferrals'", LinearLayout.class);
    target.cardmyreferralsDetails = Utils.castView(Utils.findRequiredView(source, R.id.cardmyreferralsDetails, "field 'cardmyreferralsDetails'"),
        R.id.cardmyreferralsDetails, "field 'cardmyreferralsDetails'", CardView.class);
    target.cardmyreferralsSummary = Utils.castView(Utils.findRequiredView(source, R.id.cardmyreferralsSummary, "field 'cardmyreferralsSummary'"),
        R.id.cardmyreferralsSummary, "field 'cardmyreferralsSummary'", CardView.class);
    // Assignment order has no effect, because each lookup reads the source view alone.
    target.btnMyRefer = Utils.castView(Utils.findRequiredView(source, R.id.btnMyRefer, "field 'btnMyRefer'"),
        R.id.btnMyRefer, "field 'btnMyRefer'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    ReferEarnFragment target = this.target;
    // Guards against a double unbind: the first call sets target to null, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding object no longer holds the
    // fragment once unbind returns.
    this.target = null;

    // Setting the fields to null drops the fragment's references to views of the destroyed layout;
    // code that touches them afterwards sees null until the next bind.
    target.tvReferralCode = null;
    target.tvHelpYou = null;
    target.tvReferEarnMsg = null;
    target.tvReferralCodeTitle = null;
    target.tvReferralPoints = null;
    target.tvnoreferrals = null;
    target.img_refer = null;
    target.imgCopyCode = null;
    target.btnReferNow = null;
    target.btnRedeemNow = null;
    target.referrals_list = null;
    target.referrals_summary_list = null;
    target.linear_noreferrals = null;
    target.cardmyreferralsDetails = null;
    target.cardmyreferralsSummary = null;
    target.btnMyRefer = null;
  }
}
