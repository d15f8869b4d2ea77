/*
 * Binds the views of a DriveMeSummaryFragmnet layout to its fields and clears them again. The
 * constructor looks up each id under the given root view. A lookup that finds nothing, or a view
 * of a class other than the one requested, fails at once with an exception naming the field, so
 * the layout and this class must stay in step. unbind() then nulls every field the constructor
 * assigned, and it can run only once per instance. Each field assigned here needs a matching line
 * in unbind().
 */
package com.bririno.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

/**
 * Implements Unbinder, so callers release the views through unbind() rather than by touching the
 * fields.
 */
public class DriveMeSummaryFragmnet_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind(). A null value means the bindings are
   * already cleared.
   */
  public DriveMeSummaryFragmnet target;

  /**
   * source must be the inflated root that holds every id below. The fields are assigned one by
   * one, so an exception part way through leaves the earlier ones set.
   */
  public DriveMeSummaryFragmnet_ViewBinding(DriveMeSummaryFragmnet target, View source) {
    // Stored first, so that unbind() can later reach this fragment.
    this.target = target;

    // Each line passes the id and description again to castView, which uses them to word its error
    // when the class does not match.
    target.tvSourceLocAddDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvSourceLocAddDMSummary, "field 'tvSourceLocAddDMSummary'"), R.id.tvSourceLocAddDMSummary, "field 'tvSourceLocAddDMSummary'", AppCompatTextView.class);
    target.tvDestLocAddDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvDestLocAddDMSummary, "field 'tvDestLocAddDMSummary'"), R.id.tvDestLocAddDMSummary, "field 'tvDestLocAddDMSummary'", AppCompatTextView.class);
    target.tvTimeDateDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvTimeDateDMSummary, "field 'tvTimeDateDMSummary'"), R.id.tvTimeDateDMSummary, "field 'tvTimeDateDMSummary'", AppCompatTextView.class);
    target.tvTripTypeValueDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvTripTypeValueDMSummary, "field 'tvTripTypeValueDMSummary'"), R.id.tvTripTypeValueDMSummary, "field 'tvTripTypeValueDMSummary'", AppCompatTextView.class);
    target.tvTotalDistValueDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalDistValueDMSummary, "field 'tvTotalDistValueDMSummary'"), R.id.tvTotalDistValueDMSummary, "field 'tvTotalDistValueDMSummary'", AppCompatTextView.class);
    target.tvEstimatedTimeValueDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvEstimatedTimeValueDMSummary, "field 'tvEstimatedTimeValueDMSummary'"), R.id.tvEstimatedTimeValueDMSummary, "field 'tvEstimatedTimeValueDMSummary'", AppCompatTextView.class);
    target.tvChargesValueDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvChargesValueDMSummary, "field 'tvChargesValueDMSummary'"), R.id.tvChargesValueDMSummary, "field 'tvChargesValueDMSummary'", AppCompatTextView.class);
    target.tvPayOnlineDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvPayOnlineDMSummary, "field 'tvPayOnlineDMSummary'"), R.id.tvPayOnlineDMSummary, "field 'tvPayOnlineDMSummary'", AppCompatTextView.class);
    target.tvCashOnDeliveryDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvCashOnDeliveryDMSummary, "field 'tvCashOnDeliveryDMSummary'"), R.id.tvCashOnDeliveryDMSummary, "field 'tvCashOnDeliveryDMSummary'", AppCompatTextView.class);
    // Required and type-checked only; not kept on the fragment.
    AppCompatTextView view = Utils.castView(Utils.findRequiredView(source, R.id.tvSourceLocDMSummary, "field 'tvSourceLocDMSummary'"), R.id.tvSourceLocDMSummary, "field 'tvSourceLocDMSummary'", AppCompatTextView.class);
    // Requested as AppCompatTextView, so the view under edt_coupon must be an instance of that
    // class or the binding fails.
    target.edt_coupon = Utils.castView(Utils.findRequiredView(source, R.id.edt_coupon, "field 'edt_coupon'"), R.id.edt_coupon, "field 'edt_coupon'", AppCompatTextView.class);
    target.tvPayOnDeliveryDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvPayOnDeliveryDMSummary, "field 'tvPayOnDeliveryDMSummary'"), R.id.tvPayOnDeliveryDMSummary, "field 'tvPayOnDeliveryDMSummary'", AppCompatTextView.class);
    // The image fields are bound as AppCompatImageView, so the view under each of these ids must
    // be that class or a subclass.
    target.imgPayOnlineDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.imgPayOnlineDMSummary, "field 'imgPayOnlineDMSummary'"), R.id.imgPayOnlineDMSummary, "field 'imgPayOnlineDMSummary'", AppCompatImageView.class);
    target.imgCashOnDeliveryCheckDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.imgCashOnDeliveryCheckDMSummary, "field 'imgCashOnDeliveryCheckDMSummary'"), R.id.imgCashOnDeliveryCheckDMSummary, "field 'imgCashOnDeliveryCheckDMSummary'", AppCompatImageView.class);
    target.imgPayOnlineCheckDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.imgPayOnlineCheckDMSummary, "field 'imgPayOnlineCheckDMSummary'"), R.id.imgPayOnlineCheckDMSummary, "field 'imgPayOnlineCheckDMSummary'", AppCompatImageView.class);
    // The field name keeps its lower-case p to match the id. Renaming either one breaks the
    // binding or the build.
    target.imgpayOnDeliveryCheckDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.imgpayOnDeliveryCheckDMSummary, "field 'imgpayOnDeliveryCheckDMSummary'"), R.id.imgpayOnDeliveryCheckDMSummary, "field 'imgpayOnDeliveryCheckDMSummary'", AppCompatImageView.class);
    target.imgCashOnDeliveryDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.imgCashOnDeliveryDMSummary, "field 'imgCashOnDeliveryDMSummary'"), R.id.imgCashOnDeliveryDMSummary, "field 'imgCashOnDeliveryDMSummary'", AppCompatImageView.class);
    target.imgPayOnDeliveryDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.imgPayOnDeliveryDMSummary, "field 'imgPayOnDeliveryDMSummary'"), R.id.imgPayOnDeliveryDMSummary, "field 'imgPayOnDeliveryDMSummary'", AppCompatImageView.class);
    // Bound as CardView, so the layout view must be that class or a subclass.
    target.cardPaymentDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.cardPaymentDMSummary, "field 'cardPaymentDMSummary'"), R.id.cardPaymentDMSummary, "field 'cardPaymentDMSummary'", CardView.class);
    // The four buttons below are only stored. This class attaches no listeners to them.
    target.btnApplyDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.btnApplyDMSummary, "field 'btnApplyDMSummary'"), R.id.btnApplyDMSummary, "field 'btnApplyDMSummary'", AppCompatButton.class);
    target.btnAddTaskDravoRa = Utils.castView(Utils.findRequiredView(source, R.id.btnAddTaskDravoRa, "field 'btnAddTaskDravoRa'"), R.id.btnAddTaskDravoRa, "field 'btnAddTaskDravoRa'", AppCompatButton.class);
    target.btnPayNowDriveMe = Utils.castView(Utils.findRequiredView(source, R.id.btnPayNowDriveMe, "field 'btnPayNowDriveMe'"), R.id.btnPayNowDriveMe, "field 'btnPayNowDriveMe'", AppCompatButton.class);
    target.btnRemoveDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.btnRemoveDMSummary, "field 'btnRemoveDMSummary'"), R.id.btnRemoveDMSummary, "field 'btnRemoveDMSummary'", AppCompatButton.class);
    // This class sets no adapter or layout manager, so neither RecyclerView shows items until they
    // are set.
    target.rvDrivesDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.rvDrivesDMSummary, "field 'rvDrivesDMSummary'"), R.id.rvDrivesDMSummary, "field 'rvDrivesDMSummary'", RecyclerView.class);
    target.rvHoursDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.rvHoursDMSummary, "field 'rvHoursDMSummary'"), R.id.rvHoursDMSummary, "field 'rvHoursDMSummary'", RecyclerView.class);
    target.tvCancellationAMTCO = Utils.castView(Utils.findRequiredView(source, R.id.tvCancellationAMTCO, "field 'tvCancellationAMTCO'"), R.id.tvCancellationAMTCO, "field 'tvCancellationAMTCO'", AppCompatTextView.class);
    target.tvCancellationCO = Utils.castView(Utils.findRequiredView(source, R.id.tvCancellationCO, "field 'tvCancellationCO'"), R.id.tvCancellationCO, "field 'tvCancellationCO'", AppCompatTextView.class);
    target.tvDestLocDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvDestLocDMSummary, "field 'tvDestLocDMSummary'"), R.id.tvDestLocDMSummary, "field 'tvDestLocDMSummary'", AppCompatTextView.class);
    target.tvTripTypeDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvTripTypeDMSummary, "field 'tvTripTypeDMSummary'"), R.id.tvTripTypeDMSummary, "field 'tvTripTypeDMSummary'", AppCompatTextView.class);
    target.tvTotalDistDMSummary = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalDistDMSummary, "field 'tvTotalDistDMSummary'"), R.id.tvTotalDistDMSummary, "field 'tvTotalDistDMSummary'", AppCompatTextView.class);
    target.tvinfoCO = Utils.castView(Utils.findRequiredView(source, R.id.tvinfoCO, "field 'tvinfoCO'"), R.id.tvinfoCO, "field 'tvinfoCO'", AppCompatTextView.class);
    target.tvDiscountAMTCO = Utils.castView(Utils.findRequiredView(source, R.id.tvDiscountAMTCO, "field 'tvDiscountAMTCO'"), R.id.tvDiscountAMTCO, "field 'tvDiscountAMTCO'", AppCompatTextView.class);
    target.tvDiscountCO = Utils.castView(Utils.findRequiredView(source, R.id.tvDiscountCO, "field 'tvDiscountCO'"), R.id.tvDiscountCO, "field 'tvDiscountCO'", AppCompatTextView.class);
    target.tvTaxFeesAmtMyCart = Utils.castView(Utils.findRequiredView(source, R.id.tvTaxFeesAmtMyCart, "field 'tvTaxFeesAmtMyCart'"), R.id.tvTaxFeesAmtMyCart, "field 'tvTaxFeesAmtMyCart'", AppCompatTextView.class);
    target.tvDeliveryTypeMyCart = Utils.castView(Utils.findRequiredView(source, R.id.tvDeliveryTypeMyCart, "field 'tvDeliveryTypeMyCart'"), R.id.tvDeliveryTypeMyCart, "field 'tvDeliveryTypeMyCart'", AppCompatTextView.class);
    target.tvDeliveryMyCart = Utils.castView(Utils.findRequiredView(source, R.id.tvDeliveryMyCart, "field 'tvDeliveryMyCart'"), R.id.tvDeliveryMyCart, "field 'tvDeliveryMyCart'", AppCompatTextView.class);
    target.imgDestination = Utils.castView(Utils.findRequiredView(source, R.id.imgDestination, "field 'imgDestination'"), R.id.imgDestination, "field 'imgDestination'", AppCompatImageView.class);
    // Kept as a plain View with no castView step, so any view class under this id is accepted.
    target.viewDotted = Utils.findRequiredView(source, R.id.viewDotted, "field 'viewDotted'");
    // Split into a lookup and a separate cast, with the same effect as the one-line form used
    // above.
    View view1 = Utils.findRequiredView(source, R.id.clmainsummary, "field 'clmainsummary'");
    // Required and type-checked only; not kept on the fragment.
    ConstraintLayout clmainsummary = Utils.castView(view1, R.id.clmainsummary, "field 'clmainsummary'", ConstraintLayout.class);
  }

  /**
   * Runs at most once. Afterwards this instance is spent, and a new view needs a fresh binding.
   */
  @Override
  public void unbind() {
    // The local copy lets the shared field be cleared first. A second call then finds null and
    // throws instead of nulling the fields again.
    DriveMeSummaryFragmnet target = this.target;
    // A second call, or a call after the target was cleared, fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding keeps no reference to the fragment.
    this.target = null;

    // Nulls the same fields, in the same order, that the constructor assigned. After this the
    // fragment holds no references into the old layout, and any use of these fields throws
    // NullPointerException until a new binding sets them.
    target.tvSourceLocAddDMSummary = null;
    target.tvDestLocAddDMSummary = null;
    target.tvTimeDateDMSummary = null;
    target.tvTripTypeValueDMSummary = null;
    target.tvTotalDistValueDMSummary = null;
    target.tvEstimatedTimeValueDMSummary = null;
    target.tvChargesValueDMSummary = null;
    target.tvPayOnlineDMSummary = null;
    target.tvCashOnDeliveryDMSummary = null;
    target.edt_coupon = null;
    target.tvPayOnDeliveryDMSummary = null;
    target.imgPayOnlineDMSummary = null;
    target.imgCashOnDeliveryCheckDMSummary = null;
    target.imgPayOnlineCheckDMSummary = null;
    target.imgpayOnDeliveryCheckDMSummary = null;
    target.imgCashOnDeliveryDMSummary = null;
    target.imgPayOnDeliveryDMSummary = null;
    target.cardPaymentDMSummary = null;
    target.btnApplyDMSummary = null;
    target.btnAddTaskDravoRa = null;
    target.btnPayNowDriveMe = null;
    target.btnRemoveDMSummary = null;
    target.rvDrivesDMSummary = null;
    target.rvHoursDMSummary = null;
    target.tvCancellationAMTCO = null;
    target.tvCancellationCO = null;
    target.tvDestLocDMSummary = null;
    target.tvTripTypeDMSummary = null;
    target.tvTotalDistDMSummary = null;
    target.tvinfoCO = null;
    target.tvDiscountAMTCO = null;
    target.tvDiscountCO = null;
    target.tvTaxFeesAmtMyCart = null;
    target.tvDeliveryTypeMyCart = null;
    target.tvDeliveryMyCart = null;
    target.imgDestination = null;
    // Last field. The two locals that were bound only for checking have nothing to clear.
    target.viewDotted = null;
  }
}
