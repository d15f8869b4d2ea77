/*
 * Binds the three views of AllCategoryFragment from an inflated layout and clears them again. The
 * constructor fails at once if any id is missing or has the wrong view type, and unbind nulls
 * every bound field.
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

public class AllCategoryFragment_ViewBinding implements Unbinder {
  public AllCategoryFragment target;

  @UiThread
  public AllCategoryFragment_ViewBinding(AllCategoryFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not in the layout, and castView throws if the view is
    // not the expected class, so a layout mismatch fails at bind time.
    target.tvallHeading = Utils.castView(Utils.findRequiredView(source, R.id.tvallHeading, "field 'tvallHeading'"), R.id.tvallHeading, "field 'tvallHeading'", AppCompatTextView.class);
    target.toolbar_heading = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_heading, "field 'toolbar_heading'"), R.id.toolbar_heading, "field 'toolbar_heading'", AppCompatTextView.class);
    target.rvallList = Utils.castView(Utils.findRequiredView(source, R.id.rvallList, "field 'rvallList'"), R.id.rvallList, "field 'rvallList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCategoryFragment target = this.target;
    // A second unbind call throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvallHeading = null;
    target.toolbar_heading = null;
    target.rvallList = null;
  }
}
