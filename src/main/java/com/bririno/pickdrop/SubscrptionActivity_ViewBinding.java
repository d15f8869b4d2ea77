/*
 * Connects a SubscrptionActivity to its seven annotated views and releases them. The constructor
 * resolves each id in source and stores the cast view on the target, and the activity's click
 * listeners depend on these fields being set. unbind nulls the same seven fields and its own
 * target reference, so any later unbind call throws.
 */
package com.bririno.pickdrop;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

public class SubscrptionActivity_ViewBinding implements Unbinder {
  public SubscrptionActivity target;

  /**
   * source must already contain every listed id with the declared widget type. The required-view
   * helpers throw otherwise and name the offending field in the message.
   */
  public SubscrptionActivity_ViewBinding(SubscrptionActivity target, View source) {
    this.target = target;

    target.tvOneWayDriveMe = Utils.castView(Utils.findRequiredView(source, R.id.tvOneWayDriveMe, "field 'tvOneWayDriveMe'"), R.id.tvOneWayDriveMe, "field 'tvOneWayDriveMe'", AppCompatTextView.class);
    target.tvRoundTripDriveMe = Utils.castView(Utils.findRequiredView(source, R.id.tvRoundTripDriveMe, "field 'tvRoundTripDriveMe'"), R.id.tvRoundTripDriveMe, "field 'tvRoundTripDriveMe'", AppCompatTextView.class);
    target.tvPickUpDateValueSub = Utils.castView(Utils.findRequiredView(source, R.id.tvPickUpDateValueSub, "field 'tvPickUpDateValueSub'"), R.id.tvPickUpDateValueSub, "field 'tvPickUpDateValueSub'", AppCompatTextView.class);
    target.tvPickUpTimeValueSub = Utils.castView(Utils.findRequiredView(source, R.id.tvPickUpTimeValueSub, "field 'tvPickUpTimeValueSub'"), R.id.tvPickUpTimeValueSub, "field 'tvPickUpTimeValueSub'", AppCompatTextView.class);
    target.imgPayOnlineCheck = Utils.castView(Utils.findRequiredView(source, R.id.imgPayOnlineCheck, "field 'imgPayOnlineCheck'"), R.id.imgPayOnlineCheck, "field 'imgPayOnlineCheck'", AppCompatImageView.class);
    target.imgPayOnlineCheckSun = Utils.castView(Utils.findRequiredView(source, R.id.imgPayOnlineCheckSun, "field 'imgPayOnlineCheckSun'"), R.id.imgPayOnlineCheckSun, "field 'imgPayOnlineCheckSun'", AppCompatImageView.class);
    target.btnConfirmSubscribe = Utils.castView(Utils.findRequiredView(source, R.id.btnConfirmSubscribe, "field 'btnConfirmSubscribe'"), R.id.btnConfirmSubscribe, "field 'btnConfirmSubscribe'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    SubscrptionActivity target = this.target;
    // A repeated unbind finds target already null here and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds these views once unbinding is done.
    target.tvOneWayDriveMe = null;
    target.tvRoundTripDriveMe = null;
    target.tvPickUpDateValueSub = null;
    target.tvPickUpTimeValueSub = null;
    target.imgPayOnlineCheck = null;
    target.imgPayOnlineCheckSun = null;
    target.btnConfirmSubscribe = null;
  }
}
