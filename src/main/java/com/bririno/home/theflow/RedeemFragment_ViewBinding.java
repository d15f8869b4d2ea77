package com.bririno.home.theflow;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.bririno.R;

import app.click.ViewBindingHelper;

public class RedeemFragment_ViewBinding implements Unbinder {
  public RedeemFragment target;

  /**
   * source is the view inflated from the redeem layout. Each id below has to exist in it, because
   * every lookup goes through findRequiredView.
   */
  public RedeemFragment_ViewBinding(RedeemFragment target, View source) {
    this.target = target;

    // Each field gets the view found under its id, cast with the field's class. Changing a view's
    // type in the layout means changing the class here and on the field.
    target.imgBankTransferCheck = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.imgBankTransferCheck, "field 'imgBankTransferCheck'"), R.id.imgBankTransferCheck, "field 'imgBankTransferCheck'", AppCompatImageView.class);
    target.img_refer = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.img_refer, "field 'img_refer'"), R.id.img_refer, "field 'img_refer'", AppCompatImageView.class);
    target.imgWalletReferEarn = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.imgWalletReferEarn, "field 'imgWalletReferEarn'"), R.id.imgWalletReferEarn, "field 'imgWalletReferEarn'", AppCompatImageView.class);
    target.imgcoin = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.imgcoin, "field 'imgcoin'"), R.id.imgcoin, "field 'imgcoin'", AppCompatImageView.class);
    target.imgUPICheck = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.imgUPICheck, "field 'imgUPICheck'"), R.id.imgUPICheck, "field 'imgUPICheck'", AppCompatImageView.class);
    target.edt_Amount = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.edt_Amount, "field 'edt_Amount'"), R.id.edt_Amount, "field 'edt_Amount'", AppCompatEditText.class);
    target.tvUPiid = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.tvUPiid, "field 'tvUPiid'"), R.id.tvUPiid, "field 'tvUPiid'", AppCompatEditText.class);
    target.tvaccountHoldername = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.tvaccountHoldername, "field 'tvaccountHoldername'"), R.id.tvaccountHoldername, "field 'tvaccountHoldername'", AppCompatEditText.class);
    target.tvaccountbank = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.tvaccountbank, "field 'tvaccountbank'"), R.id.tvaccountbank, "field 'tvaccountbank'", AppCompatEditText.class);
    target.tvaccountbankbranch = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.tvaccountbankbranch, "field 'tvaccountbankbranch'"), R.id.tvaccountbankbranch, "field 'tvaccountbankbranch'", AppCompatEditText.class);
    target.tvaccountnumber = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.tvaccountnumber, "field 'tvaccountnumber'"), R.id.tvaccountnumber, "field 'tvaccountnumber'", AppCompatEditText.class);
    target.tvaccountIfSCCode = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.tvaccountIfSCCode, "field 'tvaccountIfSCCode'"), R.id.tvaccountIfSCCode, "field 'tvaccountIfSCCode'", AppCompatEditText.class);
    target.btnRedeemNow = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.btnRedeemNow, "field 'btnRedeemNow'"), R.id.btnRedeemNow, "field 'btnRedeemNow'", AppCompatButton.class);
    target.cardmyAccount = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.cardmyAccount, "field 'cardmyAccount'"), R.id.cardmyAccount, "field 'cardmyAccount'", CardView.class);
    target.cardmyUPI = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.cardmyUPI, "field 'cardmyUPI'"), R.id.cardmyUPI, "field 'cardmyUPI'", CardView.class);
    target.tvMaxAmount = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.tvMaxAmount, "field 'tvMaxAmount'"), R.id.tvMaxAmount, "field 'tvMaxAmount'", AppCompatTextView.class);
    target.tvNote = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.tvNote, "field 'tvNote'"), R.id.tvNote, "field 'tvNote'", AppCompatTextView.class);
    target.tvHelpYou = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.tvHelpYou, "field 'tvHelpYou'"), R.id.tvHelpYou, "field 'tvHelpYou'", AppCompatTextView.class);
    target.tv_accountcheck = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.tv_accountcheck, "field 'tv_accountcheck'"), R.id.tv_accountcheck, "field 'tv_accountcheck'", AppCompatTextView.class);
    target.img_accountcheck = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.img_accountcheck, "field 'img_accountcheck'"), R.id.img_accountcheck, "field 'img_accountcheck'", AppCompatImageView.class);
    // tvupi and imgupi are bound to tv_upi and img_upi, ids spelled differently from the field
    // names.
    target.tvupi = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.tv_upi, "field 'tvupi'"), R.id.tv_upi, "field 'tvupi'", AppCompatTextView.class);
    target.imgupi = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.img_upi, "field 'imgupi'"), R.id.img_upi, "field 'imgupi'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    // Copy target to a local before clearing it, so the fields can still be reached below.
    RedeemFragment target = this.target;
    // A second unbind finds target null and throws. onDestroyView may therefore call unbind only
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the destroyed views. Any listener
    // that still runs afterward and reads them gets null. Each field set in the constructor needs
    // a line here.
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
