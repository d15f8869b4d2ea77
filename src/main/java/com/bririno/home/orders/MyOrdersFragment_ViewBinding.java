/*
 * Implements ButterKnife's Unbinder for MyOrdersFragment. The constructor finds the tab strip, the
 * order list, the shop button, the empty-state panel and its message in the inflated root, checks
 * each view's class and writes it into the fragment's public fields. unbind sets those five fields
 * back to null. Binding throws an IllegalStateException if an id is missing or its view has the
 * wrong type.
 */
package com.bririno.home.orders;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bririno.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class MyOrdersFragment_ViewBinding implements Unbinder {
  public MyOrdersFragment target;

  public MyOrdersFragment_ViewBinding(MyOrdersFragment target, View source) {
    this.target = target;

    target.tabLayoutMyOrders = Utils.castView(Utils.findRequiredView(source, R.id.tabLayoutMyOrders, "field 'tabLayoutMyOrders'"), R.id.tabLayoutMyOrders, "field 'tabLayoutMyOrders'", TabLayout.class);
    target.recyclerMyOrders = Utils.castView(Utils.findRequiredView(source, R.id.recyclerMyOrders, "field 'recyclerMyOrders'"), R.id.recyclerMyOrders, "field 'recyclerMyOrders'", RecyclerView.class);
    target.btnShopNow = Utils.castView(Utils.findRequiredView(source, R.id.btnShopNow, "field 'btnShopNow'"), R.id.btnShopNow, "field 'btnShopNow'", AppCompatButton.class);
    target.clno_orders = Utils.castView(Utils.findRequiredView(source, R.id.clno_orders, "field 'clno_orders'"), R.id.clno_orders, "field 'clno_orders'", ConstraintLayout.class);
    target.tvCartEmptyMsg = Utils.castView(Utils.findRequiredView(source, R.id.tvCartEmptyMsg, "field 'tvCartEmptyMsg'"), R.id.tvCartEmptyMsg, "field 'tvCartEmptyMsg'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MyOrdersFragment target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must mirror the constructor's five assignments, so every bound view is released.
    target.tabLayoutMyOrders = null;
    target.recyclerMyOrders = null;
    target.btnShopNow = null;
    target.clno_orders = null;
    target.tvCartEmptyMsg = null;
  }
}
