/*
 * Connects a PickStoreCheckoutFragment to the widgets in its inflated layout, writing one view
 * reference into each of 41 fragment fields. The constructor takes the fragment and the root view
 * `source`, finds each id under that root and checks the widget's class. `unbind` later sets all
 * 41 fields back to null and drops the fragment reference. The order of use is: build the binding
 * after the layout exists, read the fields while it is live, then call `unbind` once. A layout
 * that lacks any of the looked-up ids, including three whose views are never stored, makes
 * construction throw.
 */
package com.bririno.home.groceries;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

/**
 * Implements ButterKnife's Unbinder, so the code that creates this object can later release every
 * view reference with one `unbind()` call.
 */
public class PickStoreCheckoutFragment_ViewBinding implements Unbinder {
  /**
   * Points to the bound fragment until `unbind` runs, and is null afterwards; `unbind` uses that
   * null to detect a second call.
   */
  public PickStoreCheckoutFragment target;

  /**
   * Each lookup searches only under `source`, so `source` must be the root of the fragment's
   * inflated layout. `Utils.findRequiredView` throws when an id is absent, and `Utils.castView`
   * throws when the widget is not of the requested class. The lookups run top to bottom, so the
   * first failure stops the constructor. Fields assigned before that point stay set on the
   * fragment, and the fields after it stay as they were.
   */
  public PickStoreCheckoutFragment_ViewBinding(PickStoreCheckoutFragment target, View source) {
    this.target = target;

    // The quoted "field '...'" text only labels this lookup in the exception message if the view
    // is missing or has the wrong type.
    target.clIcon = Utils.castView(Utils.findRequiredView(source, R.id.clIcon, "field 'clIcon'"), R.id.clIcon, "field 'clIcon'", ConstraintLayout.class);
    // Required views that are looked up but not kept on the fragment
    ConstraintLayout clAddress = Utils.castView(Utils.findRequiredView(source, R.id.clAddress, "field 'clAddress'"), R.id.clAddress, "field 'clAddress'", ConstraintLayout.class);
    AppCompatTextView tvHomeAddCO = Utils.castView(Utils.findRequiredView(source, R.id.tvHomeAddCO, "field 'tvHomeAddCO'"), R.id.tvHomeAddCO, "field 'tvHomeAddCO'", AppCompatTextView.class);
    // The class passed last to `castView` must be assignable to the fragment field's declared
    // type, or the assignment will not compile.
    target.tvselectfavstore = Utils.castView(Utils.findRequiredView(source, R.id.tvselectfavstore, "field 'tvselectfavstore'"), R.id.tvselectfavstore, "field 'tvselectfavstore'", AppCompatTextView.class);
    target.tvinfoCO = Utils.castView(Utils.findRequiredView(source, R.id.tvinfoCO, "field 'tvinfoCO'"), R.id.tvinfoCO, "field 'tvinfoCO'", AppCompatTextView.class);
    target.tvHomeAddressCO = Utils.castView(Utils.findRequiredView(source, R.id.tvHomeAddressCO, "field 'tvHomeAddressCO'"), R.id.tvHomeAddressCO, "field 'tvHomeAddressCO'", AppCompatTextView.class);
    // This is the only widget bound as AppCompatEditText, so the layout's `edInstructionsCO` view
    // must be that class or a subclass.
    target.edInstructionsCO = Utils.castView(Utils.findRequiredView(source, R.id.edInstructionsCO, "field 'edInstructionsCO'"), R.id.edInstructionsCO, "field 'edInstructionsCO'", AppCompatEditText.class);
    target.tvSubAmtCO = Utils.castView(Utils.findRequiredView(source, R.id.tvSubAmtCO, "field 'tvSubAmtCO'"), R.id.tvSubAmtCO, "field 'tvSubAmtCO'", AppCompatTextView.class);
    target.tvTaxFeesAmtCO = Utils.castView(Utils.findRequiredView(source, R.id.tvTaxFeesAmtCO, "field 'tvTaxFeesAmtCO'"), R.id.tvTaxFeesAmtCO, "field 'tvTaxFeesAmtCO'", AppCompatTextView.class);
    target.tvDeliveryTypeCO = Utils.castView(Utils.findRequiredView(source, R.id.tvDeliveryTypeCO, "field 'tvDeliveryTypeCO'"), R.id.tvDeliveryTypeCO, "field 'tvDeliveryTypeCO'", AppCompatTextView.class);
    target.tvChargesValueDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvChargesValueDMSummary, "field 'tvChargesValueDMSummary'"), R.id.tvChargesValueDMSummary, "field 'tvChargesValueDMSummary'", AppCompatTextView.class);
    target.tvPayOnlineCO = Utils.castView(Utils.findRequiredView(source, R.id.tvPayOnlineCO, "field 'tvPayOnlineCO'"), R.id.tvPayOnlineCO, "field 'tvPayOnlineCO'", AppCompatTextView.class);
    target.tvCashOnDeliveryDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvCashOnDeliveryDMSummary, "field 'tvCashOnDeliveryDMSummary'"), R.id.tvCashOnDeliveryDMSummary, "field 'tvCashOnDeliveryDMSummary'", AppCompatTextView.class);
    target.tvPayOnDeliveryDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvPayOnDeliveryDMSummary, "field 'tvPayOnDeliveryDMSummary'"), R.id.tvPayOnDeliveryDMSummary, "field 'tvPayOnDeliveryDMSummary'", AppCompatTextView.class);
    target.tvCancellationAMTCO = Utils.castView(Utils.findRequiredView(source, R.id.tvCancellationAMTCO, "field 'tvCancellationAMTCO'"), R.id.tvCancellationAMTCO, "field 'tvCancellationAMTCO'", AppCompatTextView.class);
    target.tvCancellationCO = Utils.castView(Utils.findRequiredView(source, R.id.tvCancellationCO, "field 'tvCancellationCO'"), R.id.tvCancellationCO, "field 'tvCancellationCO'", AppCompatTextView.class);
    target.tvDiscountAMTCO = Utils.castView(Utils.findRequiredView(source, R.id.tvDiscountAMTCO, "field 'tvDiscountAMTCO'"), R.id.tvDiscountAMTCO, "field 'tvDiscountAMTCO'", AppCompatTextView.class);
    target.tvDiscountCO = Utils.castView(Utils.findRequiredView(source, R.id.tvDiscountCO, "field 'tvDiscountCO'"), R.id.tvDiscountCO, "field 'tvDiscountCO'", AppCompatTextView.class);
    target.tvFavHomeAddressCO = Utils.castView(Utils.findRequiredView(source, R.id.tvFavHomeAddressCO, "field 'tvFavHomeAddressCO'"), R.id.tvFavHomeAddressCO, "field 'tvFavHomeAddressCO'", AppCompatTextView.class);
    target.imgPayOnlineCO = Utils.castView(Utils.findRequiredView(source, R.id.imgPayOnlineCO, "field 'imgPayOnlineCO'"), R.id.imgPayOnlineCO, "field 'imgPayOnlineCO'", AppCompatImageView.class);
    target.imgCashOnDeliveryCO = Utils.castView(Utils.findRequiredView(source, R.id.imgCashOnDeliveryCO, "field 'imgCashOnDeliveryCO'"), R.id.imgCashOnDeliveryCO, "field 'imgCashOnDeliveryCO'", AppCompatImageView.class);
    // Two widgets are bound as CardView: this one and `cardCouponMyCart` further down. The layout
    // must supply a CardView, or a subclass, for each id.
    target.cardPaymentCO = Utils.castView(Utils.findRequiredView(source, R.id.cardPaymentCO, "field 'cardPaymentCO'"), R.id.cardPaymentCO, "field 'cardPaymentCO'", CardView.class);
    target.imgPayOnDeliveryCheckCO = Utils.castView(Utils.findRequiredView(source, R.id.imgPayOnDeliveryCheckCO, "field 'imgPayOnDeliveryCheckCO'"), R.id.imgPayOnDeliveryCheckCO, "field 'imgPayOnDeliveryCheckCO'", AppCompatImageView.class);
    target.imgPayOnDeliveryCO = Utils.castView(Utils.findRequiredView(source, R.id.imgPayOnDeliveryCO, "field 'imgPayOnDeliveryCO'"), R.id.imgPayOnDeliveryCO, "field 'imgPayOnDeliveryCO'", AppCompatImageView.class);
    // The `tv` prefix does not describe this field. It is bound as AppCompatImageView, so the
    // fragment field must accept that class.
    target.tvselectfavstoreinfo = Utils.castView(Utils.findRequiredView(source, R.id.tvselectfavstoreinfo, "field 'tvselectfavstoreinfo'"), R.id.tvselectfavstoreinfo, "field 'tvselectfavstoreinfo'", AppCompatImageView.class);
    target.clFavStoreAddressDataCO = Utils.castView(Utils.findRequiredView(source, R.id.clFavStoreAddressDataCO, "field 'clFavStoreAddressDataCO'"), R.id.clFavStoreAddressDataCO, "field 'clFavStoreAddressDataCO'", ConstraintLayout.class);
    target.clFavIcon = Utils.castView(Utils.findRequiredView(source, R.id.clFavIcon, "field 'clFavIcon'"), R.id.clFavIcon, "field 'clFavIcon'", ConstraintLayout.class);
    target.imgPayOnlineCheckCO = Utils.castView(Utils.findRequiredView(source, R.id.imgPayOnlineCheckCO, "field 'imgPayOnlineCheckCO'"), R.id.imgPayOnlineCheckCO, "field 'imgPayOnlineCheckCO'", AppCompatImageView.class);
    target.imgFavHomedeleteSelectCO = Utils.castView(Utils.findRequiredView(source, R.id.imgFavHomedeleteSelectCO, "field 'imgFavHomedeleteSelectCO'"), R.id.imgFavHomedeleteSelectCO, "field 'imgFavHomedeleteSelectCO'", AppCompatImageView.class);
    target.imgCashOnDeliveryCheckCO = Utils.castView(Utils.findRequiredView(source, R.id.imgCashOnDeliveryCheckCO, "field 'imgCashOnDeliveryCheckCO'"), R.id.imgCashOnDeliveryCheckCO, "field 'imgCashOnDeliveryCheckCO'", AppCompatImageView.class);
    // `btnProceedCO` and the other buttons are only looked up here. No click listener is attached
    // in this binding.
    target.btnProceedCO = Utils.castView(Utils.findRequiredView(source, R.id.btnProceedCO, "field 'btnProceedCO'"), R.id.btnProceedCO, "field 'btnProceedCO'", AppCompatButton.class);
    target.tvTimeDateDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvTimeDateDMSummary, "field 'tvTimeDateDMSummary'"), R.id.tvTimeDateDMSummary, "field 'tvTimeDateDMSummary'", AppCompatTextView.class);
    target.tvGiftAmountvalue = Utils.castView(Utils.findRequiredView(source, R.id.tvGiftAmountvalue, "field 'tvGiftAmountvalue'"), R.id.tvGiftAmountvalue, "field 'tvGiftAmountvalue'", AppCompatTextView.class);
    target.tvGiftAmount = Utils.castView(Utils.findRequiredView(source, R.id.tvGiftAmount, "field 'tvGiftAmount'"), R.id.tvGiftAmount, "field 'tvGiftAmount'", AppCompatTextView.class);
    // The same id, field name and class (AppCompatTextView) are bound in
    // PickStoreSummaryFragment_ViewBinding, so both fragments' layouts must supply this view with
    // a compatible class.
    target.edCouponMyCart = Utils.castView(Utils.findRequiredView(source, R.id.edCouponMyCart, "field 'edCouponMyCart'"), R.id.edCouponMyCart, "field 'edCouponMyCart'", AppCompatTextView.class);
    target.btnApplyMyCart = Utils.castView(Utils.findRequiredView(source, R.id.btnApplyMyCart, "field 'btnApplyMyCart'"), R.id.btnApplyMyCart, "field 'btnApplyMyCart'", AppCompatButton.class);
    target.btnRemoveDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.btnRemoveDMSummary, "field 'btnRemoveDMSummary'"), R.id.btnRemoveDMSummary, "field 'btnRemoveDMSummary'", AppCompatButton.class);
    target.cardCouponMyCart = Utils.castView(Utils.findRequiredView(source, R.id.cardCouponMyCart, "field 'cardCouponMyCart'"), R.id.cardCouponMyCart, "field 'cardCouponMyCart'", CardView.class);
    // The result goes only into a local variable. This line therefore acts purely as an existence
    // and type check, and `unbind` has nothing to clear for it.
    AppCompatTextView tvApartmentFeesCO = Utils.castView(Utils.findRequiredView(source, R.id.tvApartmentFeesCO, "field 'tvApartmentFeesCO'"), R.id.tvApartmentFeesCO, "field 'tvApartmentFeesCO'", AppCompatTextView.class);
    target.tvApartmentFeesAmtCO = Utils.castView(Utils.findRequiredView(source, R.id.tvApartmentFeesAmtCO, "field 'tvApartmentFeesAmtCO'"), R.id.tvApartmentFeesAmtCO, "field 'tvApartmentFeesAmtCO'", AppCompatTextView.class);
    // `ll_apartment_parent` and `rl_remove_apt_code` use plain framework layouts (LinearLayout,
    // RelativeLayout) rather than AppCompat or ConstraintLayout classes.
    target.ll_apartment_parent = Utils.castView(Utils.findRequiredView(source, R.id.ll_apartment_parent, "field 'll_apartment_parent'"), R.id.ll_apartment_parent, "field 'll_apartment_parent'", LinearLayout.class);
    target.cardInstructionsCO22 = Utils.castView(Utils.findRequiredView(source, R.id.cardInstructionsCO22, "field 'cardInstructionsCO22'"), R.id.cardInstructionsCO22, "field 'cardInstructionsCO22'", ConstraintLayout.class);
    target.tv_search_apartment = Utils.castView(Utils.findRequiredView(source, R.id.tv_search_apartment, "field 'tv_search_apartment'"), R.id.tv_search_apartment, "field 'tv_search_apartment'", AppCompatTextView.class);
    // When this last lookup succeeds, all 41 fields are set, and each of them is cleared again in
    // `unbind`.
    target.rl_remove_apt_code = Utils.castView(Utils.findRequiredView(source, R.id.rl_remove_apt_code, "field 'rl_remove_apt_code'"), R.id.rl_remove_apt_code, "field 'rl_remove_apt_code'", RelativeLayout.class);
  }

  /**
   * Releases the fragment and every view it was given, so that the binding no longer ties the
   * views to the fragment.
   */
  @Override
  public void unbind() {
    PickStoreCheckoutFragment target = this.target;
    // A second call finds `this.target` already null and throws. Callers must therefore call
    // `unbind` exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment is copied into a local before this field is cleared. That lets the lines below
    // still reach its fields even though this binding no longer holds it.
    this.target = null;

    // The 41 assignments follow the constructor's order one for one. The three views kept only in
    // locals have no counterpart here.
    target.clIcon = null;
    target.tvselectfavstore = null;
    target.tvinfoCO = null;
    target.tvHomeAddressCO = null;
    target.edInstructionsCO = null;
    target.tvSubAmtCO = null;
    target.tvTaxFeesAmtCO = null;
    target.tvDeliveryTypeCO = null;
    target.tvChargesValueDMSummary = null;
    target.tvPayOnlineCO = null;
    target.tvCashOnDeliveryDMSummary = null;
    target.tvPayOnDeliveryDMSummary = null;
    target.tvCancellationAMTCO = null;
    target.tvCancellationCO = null;
    target.tvDiscountAMTCO = null;
    target.tvDiscountCO = null;
    target.tvFavHomeAddressCO = null;
    target.imgPayOnlineCO = null;
    target.imgCashOnDeliveryCO = null;
    target.cardPaymentCO = null;
    target.imgPayOnDeliveryCheckCO = null;
    target.imgPayOnDeliveryCO = null;
    target.tvselectfavstoreinfo = null;
    target.clFavStoreAddressDataCO = null;
    target.clFavIcon = null;
    target.imgPayOnlineCheckCO = null;
    target.imgFavHomedeleteSelectCO = null;
    target.imgCashOnDeliveryCheckCO = null;
    target.btnProceedCO = null;
    target.tvTimeDateDMSummary = null;
    target.tvGiftAmountvalue = null;
    target.tvGiftAmount = null;
    target.edCouponMyCart = null;
    target.btnApplyMyCart = null;
    target.btnRemoveDMSummary = null;
    target.cardCouponMyCart = null;
    target.tvApartmentFeesAmtCO = null;
    target.ll_apartment_parent = null;
    target.cardInstructionsCO22 = null;
    target.tv_search_apartment = null;
    // After this line the fragment holds no bound views, so code that reads these fields after
    // unbinding will see null.
    target.rl_remove_apt_code = null;
  }
}
