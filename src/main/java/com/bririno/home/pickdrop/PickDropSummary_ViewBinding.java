/*
 * Connects every view that the pick/drop summary screen reads or writes to the matching field of a
 * PickDropSummary, and releases them again. The constructor resolves each id under one root View,
 * casts it to the declared widget class and assigns it, so one missing or mistyped view stops the
 * whole binding. unbind is the mirror image: it sets each field back to null and drops the target,
 * after which the instance cannot be reused. The two methods must cover the same fields, or a
 * field left out of unbind keeps a view alive after release.
 */
package com.bririno.home.pickdrop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

public class PickDropSummary_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards means this binding has already
   * been released.
   */
  public PickDropSummary target;

  /**
   * Lookups run in order. An exception on any id leaves the earlier fields assigned and the later
   * ones untouched, so the target should not be used if construction fails.
   */
  public PickDropSummary_ViewBinding(PickDropSummary target, View source) {
    this.target = target;

    // The image fields come first. They include pairs such as imgPayOnline with imgPayOnlineCheck,
    // which are distinct ids that each need their own view in the layout.
    target.imgCategory = Utils.castView(Utils.findRequiredView(source, R.id.imgCategory, "field 'imgCategory'"), R.id.imgCategory, "field 'imgCategory'", AppCompatImageView.class);
    target.imgPayOnline = Utils.castView(Utils.findRequiredView(source, R.id.imgPayOnline, "field 'imgPayOnline'"), R.id.imgPayOnline, "field 'imgPayOnline'", AppCompatImageView.class);
    target.imgCashOnDelivery = Utils.castView(Utils.findRequiredView(source, R.id.imgCashOnDelivery, "field 'imgCashOnDelivery'"), R.id.imgCashOnDelivery, "field 'imgCashOnDelivery'", AppCompatImageView.class);
    target.imgCashOnDeliveryCheck = Utils.castView(Utils.findRequiredView(source, R.id.imgCashOnDeliveryCheck, "field 'imgCashOnDeliveryCheck'"), R.id.imgCashOnDeliveryCheck, "field 'imgCashOnDeliveryCheck'", AppCompatImageView.class);
    target.imgPayOnlineCheck = Utils.castView(Utils.findRequiredView(source, R.id.imgPayOnlineCheck, "field 'imgPayOnlineCheck'"), R.id.imgPayOnlineCheck, "field 'imgPayOnlineCheck'", AppCompatImageView.class);
    target.imgPayOnDeliveryCheck = Utils.castView(Utils.findRequiredView(source, R.id.imgPayOnDeliveryCheck, "field 'imgPayOnDeliveryCheck'"), R.id.imgPayOnDeliveryCheck, "field 'imgPayOnDeliveryCheck'", AppCompatImageView.class);
    target.imgPayOnDelivery = Utils.castView(Utils.findRequiredView(source, R.id.imgPayOnDelivery, "field 'imgPayOnDelivery'"), R.id.imgPayOnDelivery, "field 'imgPayOnDelivery'", AppCompatImageView.class);
    // The text fields below all expect AppCompatTextView. Changing one of these widgets in the
    // layout to a different class needs the matching class argument changed here too.
    target.tvCancellationAMTCO = Utils.castView(Utils.findRequiredView(source, R.id.tvCancellationAMTCO, "field 'tvCancellationAMTCO'"), R.id.tvCancellationAMTCO, "field 'tvCancellationAMTCO'", AppCompatTextView.class);
    target.tvCancellationCO = Utils.castView(Utils.findRequiredView(source, R.id.tvCancellationCO, "field 'tvCancellationCO'"), R.id.tvCancellationCO, "field 'tvCancellationCO'", AppCompatTextView.class);
    target.tvTimeDatePickDropSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvTimeDatePickDropSummary, "field 'tvTimeDatePickDropSummary'"), R.id.tvTimeDatePickDropSummary, "field 'tvTimeDatePickDropSummary'", AppCompatTextView.class);
    target.tvChooseFromApp = Utils.castView(Utils.findRequiredView(source, R.id.tvChooseFromApp, "field 'tvChooseFromApp'"), R.id.tvChooseFromApp, "field 'tvChooseFromApp'", AppCompatTextView.class);
    target.tvDiscountAMTCO = Utils.castView(Utils.findRequiredView(source, R.id.tvDiscountAMTCO, "field 'tvDiscountAMTCO'"), R.id.tvDiscountAMTCO, "field 'tvDiscountAMTCO'", AppCompatTextView.class);
    target.tvDiscountCO = Utils.castView(Utils.findRequiredView(source, R.id.tvDiscountCO, "field 'tvDiscountCO'"), R.id.tvDiscountCO, "field 'tvDiscountCO'", AppCompatTextView.class);
    target.tvTaxFeesAmtMyCart = Utils.castView(Utils.findRequiredView(source, R.id.tvTaxFeesAmtMyCart, "field 'tvTaxFeesAmtMyCart'"), R.id.tvTaxFeesAmtMyCart, "field 'tvTaxFeesAmtMyCart'", AppCompatTextView.class);
    // The field name and the layout id differ here: tvDeliveryTypeCO is filled from
    // R.id.tvDeliveryTypeMyCart. Renaming the id in the layout means changing both id arguments on
    // this line.
    target.tvDeliveryTypeCO = Utils.castView(Utils.findRequiredView(source, R.id.tvDeliveryTypeMyCart, "field 'tvDeliveryTypeCO'"), R.id.tvDeliveryTypeMyCart, "field 'tvDeliveryTypeCO'", AppCompatTextView.class);
    target.tvPayOnDelivery = Utils.castView(Utils.findRequiredView(source, R.id.tvPayOnDelivery, "field 'tvPayOnDelivery'"), R.id.tvPayOnDelivery, "field 'tvPayOnDelivery'", AppCompatTextView.class);
    target.tvCategoryTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvCategoryTitle, "field 'tvCategoryTitle'"), R.id.tvCategoryTitle, "field 'tvCategoryTitle'", AppCompatTextView.class);
    target.tvSourceName = Utils.castView(Utils.findRequiredView(source, R.id.tvSourceName, "field 'tvSourceName'"), R.id.tvSourceName, "field 'tvSourceName'", AppCompatTextView.class);
    target.tvSourceMobile = Utils.castView(Utils.findRequiredView(source, R.id.tvSourceMobile, "field 'tvSourceMobile'"), R.id.tvSourceMobile, "field 'tvSourceMobile'", AppCompatTextView.class);
    target.tvDestName = Utils.castView(Utils.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'"), R.id.tvDestName, "field 'tvDestName'", AppCompatTextView.class);
    target.tvDestMobile = Utils.castView(Utils.findRequiredView(source, R.id.tvDestMobile, "field 'tvDestMobile'"), R.id.tvDestMobile, "field 'tvDestMobile'", AppCompatTextView.class);
    target.tv_category_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_category_name, "field 'tv_category_name'"), R.id.tv_category_name, "field 'tv_category_name'", AppCompatTextView.class);
    target.tvCashOnDelivery = Utils.castView(Utils.findRequiredView(source, R.id.tvCashOnDelivery, "field 'tvCashOnDelivery'"), R.id.tvCashOnDelivery, "field 'tvCashOnDelivery'", AppCompatTextView.class);
    target.tvPayOnline = Utils.castView(Utils.findRequiredView(source, R.id.tvPayOnline, "field 'tvPayOnline'"), R.id.tvPayOnline, "field 'tvPayOnline'", AppCompatTextView.class);
    target.tvSourceLocAdd = Utils.castView(Utils.findRequiredView(source, R.id.tvSourceLocAdd, "field 'tvSourceLocAdd'"), R.id.tvSourceLocAdd, "field 'tvSourceLocAdd'", AppCompatTextView.class);
    target.tvDestLocAdd = Utils.castView(Utils.findRequiredView(source, R.id.tvDestLocAdd, "field 'tvDestLocAdd'"), R.id.tvDestLocAdd, "field 'tvDestLocAdd'", AppCompatTextView.class);
    target.tvChargesValueSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvChargesValueSummary, "field 'tvChargesValueSummary'"), R.id.tvChargesValueSummary, "field 'tvChargesValueSummary'", AppCompatTextView.class);
    target.tvTotalDistValueSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalDistValueSummary, "field 'tvTotalDistValueSummary'"), R.id.tvTotalDistValueSummary, "field 'tvTotalDistValueSummary'", AppCompatTextView.class);
    target.tvEstimatedTimeValueSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvEstimatedTimeValueSummary, "field 'tvEstimatedTimeValueSummary'"), R.id.tvEstimatedTimeValueSummary, "field 'tvEstimatedTimeValueSummary'", AppCompatTextView.class);
    // This view alone is cast to AppCompatEditText, so the layout element for
    // R.id.tvAddInstructionsSummary must be an editable text widget despite its tv prefix.
    target.tvAddInstructionsSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvAddInstructionsSummary, "field 'tvAddInstructionsSummary'"), R.id.tvAddInstructionsSummary, "field 'tvAddInstructionsSummary'", AppCompatEditText.class);
    target.btn_paynow_pickdrop = Utils.castView(Utils.findRequiredView(source, R.id.btn_paynow_pickdrop, "field 'btn_paynow_pickdrop'"), R.id.btn_paynow_pickdrop, "field 'btn_paynow_pickdrop'", AppCompatButton.class);
    // The platform Switch class is used here, not an AppCompat variant, so the layout must declare
    // a Switch or a subclass of it.
    target.switch_subscribe = Utils.castView(Utils.findRequiredView(source, R.id.switch_subscribe, "field 'switch_subscribe'"), R.id.switch_subscribe, "field 'switch_subscribe'", Switch.class);
    // The id is R.id.edt_coupon, without the field's name, and it is cast to AppCompatTextView
    // rather than an edit text class.
    target.edtcoupon = Utils.castView(Utils.findRequiredView(source, R.id.edt_coupon, "field 'edtcoupon'"), R.id.edt_coupon, "field 'edtcoupon'", AppCompatTextView.class);
    target.btnApplyCoupon = Utils.castView(Utils.findRequiredView(source, R.id.btnApplyCoupon, "field 'btnApplyCoupon'"), R.id.btnApplyCoupon, "field 'btnApplyCoupon'", AppCompatButton.class);
    // layout_subscrib and cardPayment are bound as CardView containers, so the cast fails if
    // either id is put on another layout type.
    target.layout_subscrib = Utils.castView(Utils.findRequiredView(source, R.id.layout_subscrib, "field 'layout_subscrib'"), R.id.layout_subscrib, "field 'layout_subscrib'", CardView.class);
    target.cardPayment = Utils.castView(Utils.findRequiredView(source, R.id.cardPayment, "field 'cardPayment'"), R.id.cardPayment, "field 'cardPayment'", CardView.class);
    target.btnRemoveDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.btnRemoveDMSummary, "field 'btnRemoveDMSummary'"), R.id.btnRemoveDMSummary, "field 'btnRemoveDMSummary'", AppCompatButton.class);
    // These two edit controls are image views, not buttons, so any click handling must be attached
    // to an AppCompatImageView.
    target.edit_sourcelocation = Utils.castView(Utils.findRequiredView(source, R.id.edit_sourcelocation, "field 'edit_sourcelocation'"), R.id.edit_sourcelocation, "field 'edit_sourcelocation'", AppCompatImageView.class);
    target.edit_droplocation = Utils.castView(Utils.findRequiredView(source, R.id.edit_droplocation, "field 'edit_droplocation'"), R.id.edit_droplocation, "field 'edit_droplocation'", AppCompatImageView.class);
    // The view under R.id.constraint_map must be a LinearLayout; the field name does not decide
    // the cast.
    target.constraint_map = Utils.castView(Utils.findRequiredView(source, R.id.constraint_map, "field 'constraint_map'"), R.id.constraint_map, "field 'constraint_map'", LinearLayout.class);
  }

  /**
   * Clears every field the constructor set, so the target does not keep a view hierarchy alive
   * after its layout is destroyed.
   */
  @Override
  public void unbind() {
    PickDropSummary target = this.target;
    // A second call finds target already null and throws, rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared. The local copy keeps the object
    // reachable for the assignments below.
    this.target = null;

    // The order matches the constructor, which makes it easier to check that each bound field, 40
    // here, has a matching null assignment.
    target.imgCategory = null;
    target.imgPayOnline = null;
    target.imgCashOnDelivery = null;
    target.imgCashOnDeliveryCheck = null;
    target.imgPayOnlineCheck = null;
    target.imgPayOnDeliveryCheck = null;
    target.imgPayOnDelivery = null;
    target.tvCancellationAMTCO = null;
    target.tvCancellationCO = null;
    target.tvTimeDatePickDropSummary = null;
    target.tvChooseFromApp = null;
    target.tvDiscountAMTCO = null;
    target.tvDiscountCO = null;
    target.tvTaxFeesAmtMyCart = null;
    target.tvDeliveryTypeCO = null;
    target.tvPayOnDelivery = null;
    target.tvCategoryTitle = null;
    target.tvSourceName = null;
    target.tvSourceMobile = null;
    target.tvDestName = null;
    target.tvDestMobile = null;
    target.tv_category_name = null;
    target.tvCashOnDelivery = null;
    target.tvPayOnline = null;
    target.tvSourceLocAdd = null;
    target.tvDestLocAdd = null;
    target.tvChargesValueSummary = null;
    target.tvTotalDistValueSummary = null;
    target.tvEstimatedTimeValueSummary = null;
    target.tvAddInstructionsSummary = null;
    target.btn_paynow_pickdrop = null;
    target.switch_subscribe = null;
    target.edtcoupon = null;
    target.btnApplyCoupon = null;
    target.layout_subscrib = null;
    target.cardPayment = null;
    target.btnRemoveDMSummary = null;
    target.edit_sourcelocation = null;
    target.edit_droplocation = null;
    // The last field set in the constructor is the last one cleared, so the binding and unbinding
    // lists stay in step.
    target.constraint_map = null;
  }
}
