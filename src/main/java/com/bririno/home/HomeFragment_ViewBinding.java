/*
 * Binds fourteen HomeFragment fields to views found under a root view and nulls them again in
 * unbind(). Two fields use ids that differ from their names: rvSubServices is bound to
 * rvSubServicesSqr and mainPagerIndicator to mainViewPagerCountDots, so a rename must follow the
 * id, not the field. A missing view or a wrong class fails during construction with an exception
 * naming the field.
 */
package com.bririno.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; a second unbind() throws.
   */
  public HomeFragment target;

  /**
   * source must contain every id below. The fields are assigned in order, so an exception midway
   * leaves the earlier fields set.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mainPager = Utils.castView(Utils.findRequiredView(source, R.id.mainPager, "field 'mainPager'"), R.id.mainPager, "field 'mainPager'", ViewPager.class);
    target.rvSubServices = Utils.castView(Utils.findRequiredView(source, R.id.rvSubServicesSqr, "field 'rvSubServices'"), R.id.rvSubServicesSqr, "field 'rvSubServices'", RecyclerView.class);
    target.tvDeliverTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvDeliverTitle, "field 'tvDeliverTitle'"), R.id.tvDeliverTitle, "field 'tvDeliverTitle'", AppCompatTextView.class);
    // ConfirmCallListener rewrites tvNeedHelp and tvCallBack, so a confirm click must arrive while
    // this binding is live.
    target.tvNeedHelp = Utils.castView(Utils.findRequiredView(source, R.id.tvNeedHelp, "field 'tvNeedHelp'"), R.id.tvNeedHelp, "field 'tvNeedHelp'", AppCompatTextView.class);
    target.tvCallBack = Utils.castView(Utils.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'"), R.id.tvCallBack, "field 'tvCallBack'", AppCompatTextView.class);
    target.rvMainServices = Utils.castView(Utils.findRequiredView(source, R.id.rvMainServices, "field 'rvMainServices'"), R.id.rvMainServices, "field 'rvMainServices'", RecyclerView.class);
    target.rvMainOffers = Utils.castView(Utils.findRequiredView(source, R.id.rvMainOffers, "field 'rvMainOffers'"), R.id.rvMainOffers, "field 'rvMainOffers'", RecyclerView.class);
    target.recyclerViewtopOffers = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewtopOffers, "field 'recyclerViewtopOffers'"), R.id.recyclerViewtopOffers, "field 'recyclerViewtopOffers'", RecyclerView.class);
    target.recyclerViewtopOffers_one = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewtopOffers_one, "field 'recyclerViewtopOffers_one'"), R.id.recyclerViewtopOffers_one, "field 'recyclerViewtopOffers_one'", RecyclerView.class);
    // Typed as CirclePageIndicator, so the layout view under this id must be of that class.
    target.mainPagerIndicator = Utils.castView(Utils.findRequiredView(source, R.id.mainViewPagerCountDots, "field 'mainPagerIndicator'"), R.id.mainViewPagerCountDots, "field 'mainPagerIndicator'", CirclePageIndicator.class);
    // Bound as a FrameLayout. No click listener is set on it here.
    target.frame_callbackreuest = Utils.castView(Utils.findRequiredView(source, R.id.frame_callbackreuest, "field 'frame_callbackreuest'"), R.id.frame_callbackreuest, "field 'frame_callbackreuest'", FrameLayout.class);
    // Required and type-checked only; not kept on the fragment.
    AppCompatImageView view = Utils.castView(Utils.findRequiredView(source, R.id.imgHelp, "field 'imgHelp'"), R.id.imgHelp, "field 'imgHelp'", AppCompatImageView.class);
    target.img_referEarn = Utils.castView(Utils.findRequiredView(source, R.id.img_referEarn, "field 'img_referEarn'"), R.id.img_referEarn, "field 'img_referEarn'", AppCompatImageView.class);
    // txt_more and txt_top are only stored. No text or listener is set on them here.
    target.txt_more = Utils.castView(Utils.findRequiredView(source, R.id.txt_more, "field 'txt_more'"), R.id.txt_more, "field 'txt_more'", AppCompatTextView.class);
    target.txt_top = Utils.castView(Utils.findRequiredView(source, R.id.txt_top, "field 'txt_top'"), R.id.txt_top, "field 'txt_top'", AppCompatTextView.class);
  }

  /**
   * Can be called once per instance.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all fourteen fields the constructor set, so the fragment keeps no views from a
    // destroyed layout.
    target.mainPager = null;
    target.rvSubServices = null;
    target.tvDeliverTitle = null;
    target.tvNeedHelp = null;
    target.tvCallBack = null;
    target.rvMainServices = null;
    target.rvMainOffers = null;
    target.recyclerViewtopOffers = null;
    target.recyclerViewtopOffers_one = null;
    target.mainPagerIndicator = null;
    target.frame_callbackreuest = null;
    target.img_referEarn = null;
    target.txt_more = null;
    target.txt_top = null;
  }
}
