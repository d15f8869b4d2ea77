/*
 * Connects a PickStoreSummaryFragment to 15 widgets in its inflated layout and later clears those
 * references. The constructor finds each id under the root view `source`, checks its class and
 * stores it in a fragment field. A sixteenth id is checked but not stored. `unbind` nulls the same
 * 15 fields and drops the fragment, and it must be called only once.
 */
package com.bririno.home.groceries;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

/**
 * Works the same way as the checkout binding, but over a smaller set of views.
 */
public class PickStoreSummaryFragment_ViewBinding implements Unbinder {
  public PickStoreSummaryFragment target;

  /**
   * The lookups stop at the first missing id or wrong widget class, which throws. Any fields set
   * before that point remain set on the fragment.
   */
  public PickStoreSummaryFragment_ViewBinding(PickStoreSummaryFragment target, View source) {
    this.target = target;

    // The cart list is bound as a RecyclerView. This binding only stores the reference and does
    // not attach an adapter or layout manager.
    target.recyclerMyCart = Utils.castView(Utils.findRequiredView(source, R.id.recyclerMyCart, "field 'recyclerMyCart'"), R.id.recyclerMyCart, "field 'recyclerMyCart'", RecyclerView.class);
    // Required view that is looked up but not kept on the fragment
    AppCompatTextView tvAddItemsMyCart = Utils.castView(Utils.findRequiredView(source, R.id.tvAddItemsMyCart, "field 'tvAddItemsMyCart'"), R.id.tvAddItemsMyCart, "field 'tvAddItemsMyCart'", AppCompatTextView.class);
    // Bound as AppCompatTextView, with the same id and class used by the checkout binding.
    target.edCouponMyCart = Utils.castView(Utils.findRequiredView(source, R.id.edCouponMyCart, "field 'edCouponMyCart'"), R.id.edCouponMyCart, "field 'edCouponMyCart'", AppCompatTextView.class);
    target.tvSubAmtMyCart = Utils.castView(Utils.findRequiredView(source, R.id.tvSubAmtMyCart, "field 'tvSubAmtMyCart'"), R.id.tvSubAmtMyCart, "field 'tvSubAmtMyCart'", AppCompatTextView.class);
    // `tvinfoCO` is also bound by the checkout binding. Each fragment resolves it in its own
    // layout under its own `source`.
    target.tvinfoCO = Utils.castView(Utils.findRequiredView(source, R.id.tvinfoCO, "field 'tvinfoCO'"), R.id.tvinfoCO, "field 'tvinfoCO'", AppCompatTextView.class);
    target.tvTaxFeesAmtMyCart = Utils.castView(Utils.findRequiredView(source, R.id.tvTaxFeesAmtMyCart, "field 'tvTaxFeesAmtMyCart'"), R.id.tvTaxFeesAmtMyCart, "field 'tvTaxFeesAmtMyCart'", AppCompatTextView.class);
    target.tvDeliveryTypeMyCart = Utils.castView(Utils.findRequiredView(source, R.id.tvDeliveryTypeMyCart, "field 'tvDeliveryTypeMyCart'"), R.id.tvDeliveryTypeMyCart, "field 'tvDeliveryTypeMyCart'", AppCompatTextView.class);
    target.tvChargesValueMyCart = Utils.castView(Utils.findRequiredView(source, R.id.tvChargesValueMyCart, "field 'tvChargesValueMyCart'"), R.id.tvChargesValueMyCart, "field 'tvChargesValueMyCart'", AppCompatTextView.class);
    target.btnContinueMyCart = Utils.castView(Utils.findRequiredView(source, R.id.btnContinueMyCart, "field 'btnContinueMyCart'"), R.id.btnContinueMyCart, "field 'btnContinueMyCart'", AppCompatButton.class);
    target.btnApplyMyCart = Utils.castView(Utils.findRequiredView(source, R.id.btnApplyMyCart, "field 'btnApplyMyCart'"), R.id.btnApplyMyCart, "field 'btnApplyMyCart'", AppCompatButton.class);
    target.btnRemoveDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.btnRemoveDMSummary, "field 'btnRemoveDMSummary'"), R.id.btnRemoveDMSummary, "field 'btnRemoveDMSummary'", AppCompatButton.class);
    // The coupon card must be a CardView, or a subclass, in this layout.
    target.cardCouponMyCart = Utils.castView(Utils.findRequiredView(source, R.id.cardCouponMyCart, "field 'cardCouponMyCart'"), R.id.cardCouponMyCart, "field 'cardCouponMyCart'", CardView.class);
    target.tvCancellationAMTCO = Utils.castView(Utils.findRequiredView(source, R.id.tvCancellationAMTCO, "field 'tvCancellationAMTCO'"), R.id.tvCancellationAMTCO, "field 'tvCancellationAMTCO'", AppCompatTextView.class);
    target.tvCancellationCO = Utils.castView(Utils.findRequiredView(source, R.id.tvCancellationCO, "field 'tvCancellationCO'"), R.id.tvCancellationCO, "field 'tvCancellationCO'", AppCompatTextView.class);
    target.tvDiscountAMTCO = Utils.castView(Utils.findRequiredView(source, R.id.tvDiscountAMTCO, "field 'tvDiscountAMTCO'"), R.id.tvDiscountAMTCO, "field 'tvDiscountAMTCO'", AppCompatTextView.class);
    // Once this lookup succeeds, all 15 fields are set.
    target.tvDiscountCO = Utils.castView(Utils.findRequiredView(source, R.id.tvDiscountCO, "field 'tvDiscountCO'"), R.id.tvDiscountCO, "field 'tvDiscountCO'", AppCompatTextView.class);
  }

  /**
   * Clears the bindings once.
   */
  @Override
  public void unbind() {
    PickStoreSummaryFragment target = this.target;
    // Throws on a repeat call, because the first call left `target` null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the 15 fields in the constructor's order. The locally held `tvAddItemsMyCart` needs
    // no clearing.
    target.recyclerMyCart = null;
    target.edCouponMyCart = null;
    target.tvSubAmtMyCart = null;
    target.tvinfoCO = null;
    target.tvTaxFeesAmtMyCart = null;
    target.tvDeliveryTypeMyCart = null;
    target.tvChargesValueMyCart = null;
    target.btnContinueMyCart = null;
    target.btnApplyMyCart = null;
    target.btnRemoveDMSummary = null;
    target.cardCouponMyCart = null;
    target.tvCancellationAMTCO = null;
    target.tvCancellationCO = null;
    target.tvDiscountAMTCO = null;
    target.tvDiscountCO = null;
  }
}
