/*
 * Binds the heading text view and the list of AllServicesFragment from an inflated layout, and
 * unbind sets both fields back to null.
 */
package com.bririno.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

public class AllServicesFragment_ViewBinding implements Unbinder {
  public AllServicesFragment target;

  @UiThread
  public AllServicesFragment_ViewBinding(AllServicesFragment target, View source) {
    this.target = target;

    // Each lookup throws right away if the id is missing from the layout or the view is not the
    // expected class.
    target.tvallHeading = Utils.castView(Utils.findRequiredView(source, R.id.tvallHeading, "field 'tvallHeading'"), R.id.tvallHeading, "field 'tvallHeading'", AppCompatTextView.class);
    target.rvallList = Utils.castView(Utils.findRequiredView(source, R.id.rvallList, "field 'rvallList'"), R.id.rvallList, "field 'rvallList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllServicesFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvallHeading = null;
    target.rvallList = null;
  }
}
