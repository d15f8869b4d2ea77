/*
 * Binds RedeemFragment's 22 @BindView fields to views in its inflated layout, and clears them
 * again. ButterKnife.bind(this, rootView) in RedeemFragment.onCreateView creates this object. Its
 * constructor fills every field before the fragment sets its click listeners.
 * RedeemFragment.onDestroyView calls unbind, which nulls the fields. Each binding can be cleared
 * only once.
 */
package com.bririno.home.theflow;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.bririno.R;

import butterknife.internal.Utils;

public class RedeemFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on null to detect a repeated call.
   */
  public RedeemFragment target;

  /**
   * Each lookup goes through Utils.findRequiredView and Utils.castView. A layout that lacks one of
   * these ids, or holds it as another view class, throws IllegalStateException naming the field
   * when the fragment binds, not later when a handler runs.
   */
  public RedeemFragment_ViewBinding(RedeemFragment target, View source) {
    this.target = target;

    // imgBankTransferCheck and imgUPICheck are the icons RedeemFragment uses as the bank and UPI
    // mode switches.
    target.imgBankTransferCheck = Utils.castView(Utils.findRequiredView(source, R.id.imgBankTransferCheck, "field 'imgBankTransferCheck'"), R.id.imgBankTransferCheck, "field 'imgBankTransferCheck'", AppCompatImageView.class);
    target.img_refer = Utils.castView(Utils.findRequiredView(source, R.id.img_refer, "field 'img_refer'"), R.id.img_refer, "field 'img_refer'", AppCompatImageView.class);
    target.imgWalletReferEarn = Utils.castView(Utils.findRequiredView(source, R.id.imgWalletReferEarn, "field 'imgWalletReferEarn'"), R.id.imgWalletReferEarn, "field 'imgWalletReferEarn'", AppCompatImageView.class);
    target.imgcoin = Utils.castView(Utils.findRequiredView(source, R.id.imgcoin, "field 'imgcoin'"), R.id.imgcoin, "field 'imgcoin'", AppCompatImageView.class);
    target.imgUPICheck = Utils.castView(Utils.findRequiredView(source, R.id.imgUPICheck, "field 'imgUPICheck'"), R.id.imgUPICheck, "field 'imgUPICheck'", AppCompatImageView.class);
    // Every input the redeem button reads must be an AppCompatEditText in the layout: the amount,
    // the UPI id and the five bank details.
    target.edt_Amount = Utils.castView(Utils.findRequiredView(source, R.id.edt_Amount, "field 'edt_Amount'"), R.id.edt_Amount, "field 'edt_Amount'", AppCompatEditText.class);
    target.tvUPiid = Utils.castView(Utils.findRequiredView(source, R.id.tvUPiid, "field 'tvUPiid'"), R.id.tvUPiid, "field 'tvUPiid'", AppCompatEditText.class);
    target.tvaccountHoldername = Utils.castView(Utils.findRequiredView(source, R.id.tvaccountHoldername, "field 'tvaccountHoldername'"), R.id.tvaccountHoldername, "field 'tvaccountHoldername'", AppCompatEditText.class);
    target.tvaccountbank = Utils.castView(Utils.findRequiredView(source, R.id.tvaccountbank, "field 'tvaccountbank'"), R.id.tvaccountbank, "field 'tvaccountbank'", AppCompatEditText.class);
    target.tvaccountbankbranch = Utils.castView(Utils.findRequiredView(source, R.id.tvaccountbankbranch, "field 'tvaccountbankbranch'"), R.id.tvaccountbankbranch, "field 'tvaccountbankbranch'", AppCompatEditText.class);
    target.tvaccountnumber = Utils.castView(Utils.findRequiredView(source, R.id.tvaccountnumber, "field 'tvaccountnumber'"), R.id.tvaccountnumber, "field 'tvaccountnumber'", AppCompatEditText.class);
    target.tvaccountIfSCCode = Utils.castView(Utils.findRequiredView(source, R.id.tvaccountIfSCCode, "field 'tvaccountIfSCCode'"), R.id.tvaccountIfSCCode, "field 'tvaccountIfSCCode'", AppCompatEditText.class);
    target.btnRedeemNow = Utils.castView(Utils.findRequiredView(source, R.id.btnRedeemNow, "field 'btnRedeemNow'"), R.id.btnRedeemNow, "field 'btnRedeemNow'", AppCompatButton.class);
    // The two cards whose visibility the mode switches toggle.
    target.cardmyAccount = Utils.castView(Utils.findRequiredView(source, R.id.cardmyAccount, "field 'cardmyAccount'"), R.id.cardmyAccount, "field 'cardmyAccount'", CardView.class);
    target.cardmyUPI = Utils.castView(Utils.findRequiredView(source, R.id.cardmyUPI, "field 'cardmyUPI'"), R.id.cardmyUPI, "field 'cardmyUPI'", CardView.class);
    target.tvMaxAmount = Utils.castView(Utils.findRequiredView(source, R.id.tvMaxAmount, "field 'tvMaxAmount'"), R.id.tvMaxAmount, "field 'tvMaxAmount'", AppCompatTextView.class);
    target.tvNote = Utils.castView(Utils.findRequiredView(source, R.id.tvNote, "field 'tvNote'"), R.id.tvNote, "field 'tvNote'", AppCompatTextView.class);
    target.tvHelpYou = Utils.castView(Utils.findRequiredView(source, R.id.tvHelpYou, "field 'tvHelpYou'"), R.id.tvHelpYou, "field 'tvHelpYou'", AppCompatTextView.class);
    target.tv_accountcheck = Utils.castView(Utils.findRequiredView(source, R.id.tv_accountcheck, "field 'tv_accountcheck'"), R.id.tv_accountcheck, "field 'tv_accountcheck'", AppCompatTextView.class);
    target.img_accountcheck = Utils.castView(Utils.findRequiredView(source, R.id.img_accountcheck, "field 'img_accountcheck'"), R.id.img_accountcheck, "field 'img_accountcheck'", AppCompatImageView.class);
    // Field names differ from ids here: tvupi comes from R.id.tv_upi and imgupi from R.id.img_upi.
    // A rename must update both the id and the "field" messages.
    target.tvupi = Utils.castView(Utils.findRequiredView(source, R.id.tv_upi, "field 'tvupi'"), R.id.tv_upi, "field 'tvupi'", AppCompatTextView.class);
    target.imgupi = Utils.castView(Utils.findRequiredView(source, R.id.img_upi, "field 'imgupi'"), R.id.img_upi, "field 'imgupi'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    // Clears this.target before nulling fields, marking the binding spent while the local copy
    // still reaches the fragment.
    RedeemFragment target = this.target;
    // A second call on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 22 fields the constructor set, in the same order.
    target.imgBankTransferCheck = null;
    target.img_refer = null;
    target.imgWalletReferEarn = null;
    target.imgcoin = null;
    target.imgUPICheck = null;
    target.edt_Amount = null;
    target.tvUPiid = null;
    target.tvaccountHoldername = null;
    target.tvaccountbank = null;
    target.tvaccountbankbranch = null;
    target.tvaccountnumber = null;
    target.tvaccountIfSCCode = null;
    target.btnRedeemNow = null;
    target.cardmyAccount = null;
    target.cardmyUPI = null;
    target.tvMaxAmount = null;
    target.tvNote = null;
    target.tvHelpYou = null;
    target.tv_accountcheck = null;
    target.img_accountcheck = null;
    target.tvupi = null;
    target.imgupi = null;
  }
}
