/*
 * Holds the ButterKnife binding for UploadListCheckoutfragment's annotated views. ButterKnife.bind
 * finds this class by its name and calls the constructor, which looks up each required id in the
 * inflated view, checks its class and assigns the matching public field. unbind nulls those same
 * fields and marks the binding as cleared, so it can run only once.
 */
package com.bririno.home.groceries;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

/**
 * Returned to the fragment as its Unbinder; the fragment calls unbind from onDestroyView.
 */
public class UploadListCheckoutfragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  public UploadListCheckoutfragment target;

  /**
   * Throws as soon as an id is missing or its view has the wrong class, so a layout without any of
   * these seven views fails while the view is being created.
   */
  public UploadListCheckoutfragment_ViewBinding(UploadListCheckoutfragment target, View source) {
    this.target = target;

    target.imgPayOnDelivery = Utils.castView(Utils.findRequiredView(source, R.id.imgPayOnDelivery, "field 'imgPayOnDelivery'"), R.id.imgPayOnDelivery, "field 'imgPayOnDelivery'", AppCompatImageView.class);
    target.imgCashOnDelivery = Utils.castView(Utils.findRequiredView(source, R.id.imgCashOnDelivery, "field 'imgCashOnDelivery'"), R.id.imgCashOnDelivery, "field 'imgCashOnDelivery'", AppCompatImageView.class);
    target.imgCashOnDeliveryCheck = Utils.castView(Utils.findRequiredView(source, R.id.imgCashOnDeliveryCheck, "field 'imgCashOnDeliveryCheck'"), R.id.imgCashOnDeliveryCheck, "field 'imgCashOnDeliveryCheck'", AppCompatImageView.class);
    target.imgPayOnDeliveryCheck = Utils.castView(Utils.findRequiredView(source, R.id.imgPayOnDeliveryCheck, "field 'imgPayOnDeliveryCheck'"), R.id.imgPayOnDeliveryCheck, "field 'imgPayOnDeliveryCheck'", AppCompatImageView.class);
    target.tvCashOnDelivery = Utils.castView(Utils.findRequiredView(source, R.id.tvCashOnDelivery, "field 'tvCashOnDelivery'"), R.id.tvCashOnDelivery, "field 'tvCashOnDelivery'", AppCompatTextView.class);
    target.tvPayOnDelivery = Utils.castView(Utils.findRequiredView(source, R.id.tvPayOnDelivery, "field 'tvPayOnDelivery'"), R.id.tvPayOnDelivery, "field 'tvPayOnDelivery'", AppCompatTextView.class);
    target.btn_paynow_pickdrop = Utils.castView(Utils.findRequiredView(source, R.id.btn_paynow_pickdrop, "field 'btn_paynow_pickdrop'"), R.id.btn_paynow_pickdrop, "field 'btn_paynow_pickdrop'", AppCompatButton.class);
  }

  /**
   * Clears the fields after the fragment's view is destroyed, so the fragment no longer holds the
   * old hierarchy.
   */
  @Override
  public void unbind() {
    UploadListCheckoutfragment target = this.target;
    // Guards against a second call, which would otherwise pass without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here are the fields assigned in the constructor; a new binding needs a
    // line in both places.
    target.imgPayOnDelivery = null;
    target.imgCashOnDelivery = null;
    target.imgCashOnDeliveryCheck = null;
    target.imgPayOnDeliveryCheck = null;
    target.tvCashOnDelivery = null;
    target.tvPayOnDelivery = null;
    target.btn_paynow_pickdrop = null;
  }
}
