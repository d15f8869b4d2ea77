/*
 * Connects MapsFramgment's view fields to views inside a given root view and later releases them.
 * The constructor looks up each id, checks the view's type and assigns it to the target field.
 * unbind() sets the same eleven fields back to null once and refuses a second call. If an id is
 * missing or has the wrong type, ButterKnife throws during construction. In that case fields
 * assigned before the failing line keep their views and the later ones stay unset.
 */
package com.bririno.home;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.bririno.R;

import butterknife.internal.Utils;
public class MapsFramgment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); null marks the bindings as cleared.
   */
  public MapsFramgment target;

  public MapsFramgment_ViewBinding(MapsFramgment target, View source) {
    this.target = target;

    // The "field '...'" text only names the field in ButterKnife's error message when the lookup
    // or cast fails.
    target.btnConfirmPickDrop = Utils.castView(Utils.findRequiredView(source, R.id.btnConfirmPickDrop, "field 'btnConfirmPickDrop'"), R.id.btnConfirmPickDrop, "field 'btnConfirmPickDrop'", AppCompatButton.class);
    target.tvNamePickDrop = Utils.castView(Utils.findRequiredView(source, R.id.tvNamePickDrop, "field 'tvNamePickDrop'"), R.id.tvNamePickDrop, "field 'tvNamePickDrop'", AppCompatEditText.class);
    target.tvFlatFloorPickDrop = Utils.castView(Utils.findRequiredView(source, R.id.tvFlatFloorPickDrop, "field 'tvFlatFloorPickDrop'"), R.id.tvFlatFloorPickDrop, "field 'tvFlatFloorPickDrop'", AppCompatEditText.class);
    target.tvMobilePickDrop = Utils.castView(Utils.findRequiredView(source, R.id.tvMobilePickDrop, "field 'tvMobilePickDrop'"), R.id.tvMobilePickDrop, "field 'tvMobilePickDrop'", AppCompatEditText.class);
    target.tvSourceLocAdd = Utils.castView(Utils.findRequiredView(source, R.id.tvSourceLocAdd, "field 'tvSourceLocAdd'"), R.id.tvSourceLocAdd, "field 'tvSourceLocAdd'", AppCompatTextView.class);
    target.tv_selectcontact = Utils.castView(Utils.findRequiredView(source, R.id.tv_selectcontact, "field 'tv_selectcontact'"), R.id.tv_selectcontact, "field 'tv_selectcontact'", AppCompatTextView.class);
    target.tvDestLocAdd = Utils.castView(Utils.findRequiredView(source, R.id.tvDestLocAdd, "field 'tvDestLocAdd'"), R.id.tvDestLocAdd, "field 'tvDestLocAdd'", AppCompatTextView.class);
    target.tvSourceLoc = Utils.castView(Utils.findRequiredView(source, R.id.tvSourceLoc, "field 'tvSourceLoc'"), R.id.tvSourceLoc, "field 'tvSourceLoc'", AppCompatTextView.class);
    target.tvDestLoc = Utils.castView(Utils.findRequiredView(source, R.id.tvDestLoc, "field 'tvDestLoc'"), R.id.tvDestLoc, "field 'tvDestLoc'", AppCompatTextView.class);
    // The view under this id must be a RadioGroup, or castView throws.
    target.pickdropradiogroup = Utils.castView(Utils.findRequiredView(source, R.id.pickdropradiogroup, "field 'pickdropradiogroup'"), R.id.pickdropradiogroup, "field 'pickdropradiogroup'", RadioGroup.class);
    target.btnSchedulPickDrop = Utils.castView(Utils.findRequiredView(source, R.id.btnSchedulPickDrop, "field 'btnSchedulPickDrop'"), R.id.btnSchedulPickDrop, "field 'btnSchedulPickDrop'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    MapsFramgment target = this.target;
    // A second unbind() lands here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above trips on any later call even if
    // nulling fails partway.
    this.target = null;

    // Nulling the fields lets the fragment stop holding the old views after its view is gone.
    target.btnConfirmPickDrop = null;
    target.tvNamePickDrop = null;
    target.tvFlatFloorPickDrop = null;
    target.tvMobilePickDrop = null;
    target.tvSourceLocAdd = null;
    target.tv_selectcontact = null;
    target.tvDestLocAdd = null;
    target.tvSourceLoc = null;
    target.tvDestLoc = null;
    target.pickdropradiogroup = null;
    target.btnSchedulPickDrop = null;
  }
}
