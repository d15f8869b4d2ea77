/*
 * Looks up and type-checks views of WecareFragment's layout by id, assigns four of them to the
 * fragment's fields and clears those four fields on unbind. Each lookup throws when its id is
 * missing or the view has another class, and unbind throws if it is called twice.
 */
package com.bririno.pickdrop.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

public class WecareFragment_ViewBinding implements Unbinder {
  public WecareFragment target;

  public WecareFragment_ViewBinding(WecareFragment target, View source) {
    this.target = target;

    target.we_care_list = Utils.castView(Utils.findRequiredView(source, R.id.we_care_list, "field 'we_care_list'"),
        R.id.we_care_list, "field 'we_care_list'", RecyclerView.class);
    target.tvHelpYou = Utils.castView(Utils.findRequiredView(source, R.id.tvHelpYou, "field 'tvHelpYou'"),
        R.id.tvHelpYou, "field 'tvHelpYou'", AppCompatTextView.class);
    View view;
    // tvBasicInfo is looked up and checked but stored only in a local variable, so the layout must
    // still contain it as an AppCompatTextView for binding to succeed.
    view = Utils.castView(Utils.findRequiredView(source, R.id.tvBasicInfo, "field 'tvBasicInfo'"),
        R.id.tvBasicInfo, "field 'tvBasicInfo'", AppCompatTextView.class);
    target.tvConnectUs = Utils.castView(Utils.findRequiredView(source, R.id.tvConnectUs, "field 'tvConnectUs'"),
        R.id.tvConnectUs, "field 'tvConnectUs'", AppCompatTextView.class);
    target.imgwecare = Utils.castView(Utils.findRequiredView(source, R.id.imgwecare, "field 'imgwecare'"),
        R.id.imgwecare, "field 'imgwecare'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    WecareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first marks this binding as used, so a repeated unbind fails at the
    // check above.
    this.target = null;

    target.we_care_list = null;
    target.tvHelpYou = null;
    target.tvConnectUs = null;
    target.imgwecare = null;
  }
}
