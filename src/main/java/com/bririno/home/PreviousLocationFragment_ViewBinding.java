/*
 * Connects PreviousLocationFragment's address and search views to a root view by id and releases
 * them on unbind. The constructor makes seventeen required lookups. Two of them, the
 * existing-comment views, are only checked, and fifteen are assigned to fields. unbind() nulls
 * those fifteen once, and a second call throws. A failing lookup throws at its own line, which
 * leaves earlier fields set and later ones unset.
 */
package com.bririno.home;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bririno.R;

import butterknife.internal.Utils;
public class PreviousLocationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null means the bindings were already cleared.
   */
  public PreviousLocationFragment target;

  public PreviousLocationFragment_ViewBinding(PreviousLocationFragment target, View source) {
    this.target = target;

    // tvChooseFromApp is required in the layout but not kept on the fragment
    Utils.castView(Utils.findRequiredView(source, R.id.tvChooseFromApp, "field 'tvChooseFromApp'"), R.id.tvChooseFromApp, "field 'tvChooseFromApp'", AppCompatTextView.class);
    // Each id must exist in the layout with the view type named last in the call, or ButterKnife
    // throws.
    target.tvViewMore = Utils.castView(Utils.findRequiredView(source, R.id.tvViewMore, "field 'tvViewMore'"), R.id.tvViewMore, "field 'tvViewMore'", AppCompatTextView.class);
    target.tvViewMoreRecent = Utils.castView(Utils.findRequiredView(source, R.id.tvViewMoreRecent, "field 'tvViewMoreRecent'"), R.id.tvViewMoreRecent, "field 'tvViewMoreRecent'", AppCompatTextView.class);
    // tvSavedAddresses is required in the layout but not kept on the fragment
    Utils.castView(Utils.findRequiredView(source, R.id.tvSavedAddresses, "field 'tvSavedAddresses'"), R.id.tvSavedAddresses, "field 'tvSavedAddresses'", AppCompatTextView.class);
    // The saved and recent address sections each have a card and a recycler view, bound as
    // separate pairs.
    target.cardSavedAddresses = Utils.castView(Utils.findRequiredView(source, R.id.cardSavedAddresses, "field 'cardSavedAddresses'"), R.id.cardSavedAddresses, "field 'cardSavedAddresses'", CardView.class);
    target.cardRecentAddresses = Utils.castView(Utils.findRequiredView(source, R.id.cardRecentAddresses, "field 'cardRecentAddresses'"), R.id.cardRecentAddresses, "field 'cardRecentAddresses'", CardView.class);
    target.recyclerSavedAddress = Utils.castView(Utils.findRequiredView(source, R.id.recyclerSavedAddress, "field 'recyclerSavedAddress'"), R.id.recyclerSavedAddress, "field 'recyclerSavedAddress'", RecyclerView.class);
    target.recyclerRecentAddresses = Utils.castView(Utils.findRequiredView(source, R.id.recyclerRecentAddresses, "field 'recyclerRecentAddresses'"), R.id.recyclerRecentAddresses, "field 'recyclerRecentAddresses'", RecyclerView.class);
    // The pick-up and drop search fields are both AutoCompleteTextView; a layout with plain
    // EditText here would fail the cast.
    target.edtlocationsearch = Utils.castView(Utils.findRequiredView(source, R.id.edtlocationsearch, "field 'edtlocationsearch'"), R.id.edtlocationsearch, "field 'edtlocationsearch'", AutoCompleteTextView.class);
    target.edtlocationdropsearch = Utils.castView(Utils.findRequiredView(source, R.id.edtlocationdropsearch, "field 'edtlocationdropsearch'"), R.id.edtlocationdropsearch, "field 'edtlocationdropsearch'", AutoCompleteTextView.class);
    // Typed as an image view, so the swap control in the layout must be an AppCompatImageView.
    target.imgSwapLocation = Utils.castView(Utils.findRequiredView(source, R.id.imgSwapLocation, "field 'imgSwapLocation'"), R.id.imgSwapLocation, "field 'imgSwapLocation'", AppCompatImageView.class);
    target.tvSourceLoc = Utils.castView(Utils.findRequiredView(source, R.id.tvSourceLoc, "field 'tvSourceLoc'"), R.id.tvSourceLoc, "field 'tvSourceLoc'", AppCompatTextView.class);
    target.tvfindpicklocation = Utils.castView(Utils.findRequiredView(source, R.id.tvfindpicklocation, "field 'tvfindpicklocation'"), R.id.tvfindpicklocation, "field 'tvfindpicklocation'", AppCompatTextView.class);
    target.tvfinddroplocation = Utils.castView(Utils.findRequiredView(source, R.id.tvfinddroplocation, "field 'tvfinddroplocation'"), R.id.tvfinddroplocation, "field 'tvfinddroplocation'", AppCompatTextView.class);
    // tvDropLoc and tvDropLocss are separate ids with separate fields; neither replaces the other.
    target.tvDropLoc = Utils.castView(Utils.findRequiredView(source, R.id.tvDropLoc, "field 'tvDropLoc'"), R.id.tvDropLoc, "field 'tvDropLoc'", AppCompatTextView.class);
    target.tvDropLocss = Utils.castView(Utils.findRequiredView(source, R.id.tvDropLocss, "field 'tvDropLocss'"), R.id.tvDropLocss, "field 'tvDropLocss'", AppCompatTextView.class);
    // The last required lookup; a failure here leaves every earlier field bound.
    target.btnConfirmLocPickDrop = Utils.castView(Utils.findRequiredView(source, R.id.btnConfirmLocPickDrop, "field 'btnConfirmLocPickDrop'"), R.id.btnConfirmLocPickDrop, "field 'btnConfirmLocPickDrop'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    PreviousLocationFragment target = this.target;
    // A repeat unbind() throws here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields assigned in the constructor; the two check-only lookups have no
    // field to clear.
    target.tvViewMore = null;
    target.tvViewMoreRecent = null;
    target.cardSavedAddresses = null;
    target.cardRecentAddresses = null;
    target.recyclerSavedAddress = null;
    target.recyclerRecentAddresses = null;
    target.edtlocationsearch = null;
    target.edtlocationdropsearch = null;
    target.imgSwapLocation = null;
    target.tvSourceLoc = null;
    target.tvfindpicklocation = null;
    target.tvfinddroplocation = null;
    target.tvDropLoc = null;
    target.tvDropLocss = null;

    // Each field added to the constructor also needs a line here, or the fragment keeps holding
    // that view after unbind.
    target.btnConfirmLocPickDrop = null;
  }
}
