/*
 * Connects ProfileFragment's seven @BindView fields to views in an inflated layout and clears them
 * again. The constructor looks each id up in the given source view and casts it to the field's
 * type, and ButterKnife's helpers throw when a view is missing or has another type, so a layout
 * change that drops one of these ids fails here rather than later. unbind sets the same seven
 * fields back to null and may run only once per binding; ProfileFragment keeps the binding as its
 * Unbinder and calls it from onDestroyView.
 */
package com.bririno.pickdrop.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already released.
   */
  public ProfileFragment fragment;

  /**
   * The description strings are used in the exception text when a lookup or cast fails.
   */
  public ProfileFragment_ViewBinding(ProfileFragment fragment, View source) {
    this.fragment = fragment;

    fragment.imgProfile = Utils.castView(Utils.findRequiredView(source, R.id.clImgProfile, "field 'imgProfile'"), R.id.clImgProfile, "field 'imgProfile'", CircleImageView.class);
    fragment.imgCameras = Utils.castView(Utils.findRequiredView(source, R.id.imgCameras, "field 'imgCameras'"), R.id.imgCameras, "field 'imgCameras'", AppCompatImageView.class);
    fragment.tvUsernameValueProfile = Utils.castView(Utils.findRequiredView(source, R.id.tvUsernameValueProfile, "field 'tvUsernameValueProfile'"), R.id.tvUsernameValueProfile, "field 'tvUsernameValueProfile'", AppCompatTextView.class);
    fragment.tvEmailValueProfile = Utils.castView(Utils.findRequiredView(source, R.id.tvEmailValueProfile, "field 'tvEmailValueProfile'"), R.id.tvEmailValueProfile, "field 'tvEmailValueProfile'", AppCompatTextView.class);
    fragment.tvPhoneValueProfile = Utils.castView(Utils.findRequiredView(source, R.id.tvPhoneValueProfile, "field 'tvPhoneValueProfile'"), R.id.tvPhoneValueProfile, "field 'tvPhoneValueProfile'", AppCompatTextView.class);
    fragment.tvAddressValueProfile = Utils.castView(Utils.findRequiredView(source, R.id.tvAddressValueProfile, "field 'tvAddressValueProfile'"), R.id.tvAddressValueProfile, "field 'tvAddressValueProfile'", AppCompatTextView.class);
    fragment.toolbar_logout = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_logout, "field 'toolbar_logout'"), R.id.toolbar_logout, "field 'toolbar_logout'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ProfileFragment fragment = this.fragment;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.imgProfile = null;
    fragment.imgCameras = null;
    fragment.tvUsernameValueProfile = null;
    fragment.tvEmailValueProfile = null;
    fragment.tvPhoneValueProfile = null;
    fragment.tvAddressValueProfile = null;
    fragment.toolbar_logout = null;
  }
}
