/*
 * Connects AddItemsV2Activity's nine view fields to views found by id under a source view.
 * ButterKnife.bind finds this class by the _ViewBinding name suffix. Each lookup uses
 * findRequiredView and castView, so a missing id or a view of the wrong type makes binding throw
 * instead of leaving the field null. unbind nulls the same nine fields.
 */
package com.bririno.home.groceries;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

public class AddItemsV2Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  public AddItemsV2Activity target;

  /**
   * The source is whatever view is passed to ButterKnife.bind. The activity passes its decor view
   * after setContentView.
   */
  public AddItemsV2Activity_ViewBinding(AddItemsV2Activity target, View source) {
    this.target = target;

    target.tvNameItem = Utils.castView(Utils.findRequiredView(source, R.id.tvNameItem, "field 'tvNameItem'"), R.id.tvNameItem, "field 'tvNameItem'", AppCompatEditText.class);
    target.tvItemQty = Utils.castView(Utils.findRequiredView(source, R.id.tvItemQty, "field 'tvItemQty'"), R.id.tvItemQty, "field 'tvItemQty'", AppCompatEditText.class);
    target.spnrWeightAddItems = Utils.castView(Utils.findRequiredView(source, R.id.spnrWeightAddItems, "field 'spnrWeightAddItems'"), R.id.spnrWeightAddItems, "field 'spnrWeightAddItems'", AppCompatSpinner.class);
    target.tvItemDescription = Utils.castView(Utils.findRequiredView(source, R.id.tvItemDescription, "field 'tvItemDescription'"), R.id.tvItemDescription, "field 'tvItemDescription'", AppCompatEditText.class);
    target.tvItemweight = Utils.castView(Utils.findRequiredView(source, R.id.tvItemweight, "field 'tvItemweight'"), R.id.tvItemweight, "field 'tvItemweight'", AppCompatEditText.class);
    target.tvAddItemsMyCart = Utils.castView(Utils.findRequiredView(source, R.id.tvAddItemsMyCart, "field 'tvAddItemsMyCart'"), R.id.tvAddItemsMyCart, "field 'tvAddItemsMyCart'", AppCompatTextView.class);
    target.recyclerAddItems = Utils.castView(Utils.findRequiredView(source, R.id.recyclerAddItems, "field 'recyclerAddItems'"), R.id.recyclerAddItems, "field 'recyclerAddItems'", RecyclerView.class);
    target.btnSaveAddItems = Utils.castView(Utils.findRequiredView(source, R.id.btnSaveAddItems, "field 'btnSaveAddItems'"), R.id.btnSaveAddItems, "field 'btnSaveAddItems'", AppCompatButton.class);
    target.tvItemsAdded = Utils.castView(Utils.findRequiredView(source, R.id.tvItemsAdded, "field 'tvItemsAdded'"), R.id.tvItemsAdded, "field 'tvItemsAdded'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AddItemsV2Activity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later call fails at the check
    // above.
    this.target = null;

    target.tvNameItem = null;
    target.tvItemQty = null;
    target.spnrWeightAddItems = null;
    target.tvItemDescription = null;
    target.tvItemweight = null;
    target.tvAddItemsMyCart = null;
    target.recyclerAddItems = null;
    target.btnSaveAddItems = null;
    target.tvItemsAdded = null;
  }
}
