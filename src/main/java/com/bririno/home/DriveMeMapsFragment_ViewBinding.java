/*
 * Binds DriveMeMapsFragment's address and trip-option text views, its schedule and book buttons
 * and a vehicle image from an inflated layout. The constructor looks up each view by id and stores
 * it in the matching fragment field. unbind clears the target and then nulls every field, so the
 * fragment no longer holds views after its view is gone.
 */
package com.bririno.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

public class DriveMeMapsFragment_ViewBinding implements Unbinder {
  public DriveMeMapsFragment target;

  @UiThread
  public DriveMeMapsFragment_ViewBinding(DriveMeMapsFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not in the given layout, and castView throws if the
    // found view is not an AppCompatTextView; either error stops binding at this field.
    target.tvSourceLocAddDriveMe = Utils.castView(Utils.findRequiredView(source, R.id.tvSourceLocAddDriveMe, "field 'tvSourceLocAddDriveMe'"), R.id.tvSourceLocAddDriveMe, "field 'tvSourceLocAddDriveMe'", AppCompatTextView.class);
    target.tvDestLocAddDriveMe = Utils.castView(Utils.findRequiredView(source, R.id.tvDestLocAddDriveMe, "field 'tvDestLocAddDriveMe'"), R.id.tvDestLocAddDriveMe, "field 'tvDestLocAddDriveMe'", AppCompatTextView.class);
    target.tvOneWayDriveMe = Utils.castView(Utils.findRequiredView(source, R.id.tvOneWayDriveMe, "field 'tvOneWayDriveMe'"), R.id.tvOneWayDriveMe, "field 'tvOneWayDriveMe'", AppCompatTextView.class);
    target.tvManualDriveMe = Utils.castView(Utils.findRequiredView(source, R.id.tvManualDriveMe, "field 'tvManualDriveMe'"), R.id.tvManualDriveMe, "field 'tvManualDriveMe'", AppCompatTextView.class);
    target.tvRoundTripDriveMe = Utils.castView(Utils.findRequiredView(source, R.id.tvRoundTripDriveMe, "field 'tvRoundTripDriveMe'"), R.id.tvRoundTripDriveMe, "field 'tvRoundTripDriveMe'", AppCompatTextView.class);
    target.tvAutomaticDriveMe = Utils.castView(Utils.findRequiredView(source, R.id.tvAutomaticDriveMe, "field 'tvAutomaticDriveMe'"), R.id.tvAutomaticDriveMe, "field 'tvAutomaticDriveMe'", AppCompatTextView.class);
    // The source and destination labels are separate views from the address text views bound
    // above, with their own ids.
    target.tvSourceLocDriveMe = Utils.castView(Utils.findRequiredView(source, R.id.tvSourceLocDriveMe, "field 'tvSourceLocDriveMe'"), R.id.tvSourceLocDriveMe, "field 'tvSourceLocDriveMe'", AppCompatTextView.class);
    target.tvDestLocDriveMe = Utils.castView(Utils.findRequiredView(source, R.id.tvDestLocDriveMe, "field 'tvDestLocDriveMe'"), R.id.tvDestLocDriveMe, "field 'tvDestLocDriveMe'", AppCompatTextView.class);
    // The two buttons are cast to AppCompatButton, so the layout must declare them with that type
    // or a subclass.
    target.btnSchedulDriveMe = Utils.castView(Utils.findRequiredView(source, R.id.btnSchedulDriveMe, "field 'btnSchedulDriveMe'"), R.id.btnSchedulDriveMe, "field 'btnSchedulDriveMe'", AppCompatButton.class);
    target.btnBookDriveMe = Utils.castView(Utils.findRequiredView(source, R.id.btnBookDriveMe, "field 'btnBookDriveMe'"), R.id.btnBookDriveMe, "field 'btnBookDriveMe'", AppCompatButton.class);
    // The image view is the only AppCompatImageView bound here.
    target.imgBikeDriveMe = Utils.castView(Utils.findRequiredView(source, R.id.imgBikeDriveMe, "field 'imgBikeDriveMe'"), R.id.imgBikeDriveMe, "field 'imgBikeDriveMe'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriveMeMapsFragment target = this.target;
    // Calling unbind a second time throws, since the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound, so unbind releases every view the
    // constructor assigned.
    target.tvSourceLocAddDriveMe = null;
    target.tvDestLocAddDriveMe = null;
    target.tvOneWayDriveMe = null;
    target.tvManualDriveMe = null;
    target.tvRoundTripDriveMe = null;
    target.tvAutomaticDriveMe = null;
    target.tvSourceLocDriveMe = null;
    target.tvDestLocDriveMe = null;
    target.btnSchedulDriveMe = null;
    target.btnBookDriveMe = null;
    target.imgBikeDriveMe = null;
  }
}
