/*
 * Connects OffersFragment's recycler view, Shop Now button and empty-state layout to views by id,
 * and nulls all three on unbind. A missing or mistyped view makes construction throw. A second
 * unbind() throws because the target is already cleared.
 */
package com.bririno.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bririno.R;

import butterknife.internal.Utils;
public class OffersFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; this is what makes a repeat call fail.
   */
  public OffersFragment target;

  public OffersFragment_ViewBinding(OffersFragment target, View source) {
    this.target = target;

    target.offers_recycleview = Utils.castView(Utils.findRequiredView(source, R.id.offers_recycleview, "field 'offers_recycleview'"), R.id.offers_recycleview, "field 'offers_recycleview'", RecyclerView.class);
    target.btnShopNow = Utils.castView(Utils.findRequiredView(source, R.id.btnShopNow, "field 'btnShopNow'"), R.id.btnShopNow, "field 'btnShopNow'", AppCompatButton.class);
    target.clno_offers = Utils.castView(Utils.findRequiredView(source, R.id.clno_offers, "field 'clno_offers'"), R.id.clno_offers, "field 'clno_offers'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    OffersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so later calls hit the guard above.
    this.target = null;

    target.offers_recycleview = null;
    target.btnShopNow = null;
    target.clno_offers = null;
  }
}
