/*
 * Connects NewHomeFragment's view fields to views in a root view by id and releases them on
 * unbind. The constructor makes eighteen required lookups and assigns seventeen of them. The
 * imgHelp lookup only checks that the view exists and has the right type. unbind() nulls the
 * seventeen fields once, and a second call throws. Two of these fields, tvCallBack and tvNeedHelp,
 * are the labels CallRequestClickListener rewrites, so that listener depends on this binding
 * having run.
 */
package com.bririno.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.bririno.R;
import com.viewpagerindicator.CirclePageIndicator;

import butterknife.internal.Utils;
public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the guard in unbind() relies on this.
   */
  public NewHomeFragment target;

  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    // ButterKnife throws if any of these ids is absent from the layout or its view is of another
    // type, which stops the binding at that line.
    target.mainPager = Utils.castView(Utils.findRequiredView(source, R.id.mainPager, "field 'mainPager'"), R.id.mainPager, "field 'mainPager'", ViewPager.class);
    // The field name differs from the id: rvSubServices is bound to rvSubServicesSqr, so a layout
    // change must keep that id.
    target.rvSubServices = Utils.castView(Utils.findRequiredView(source, R.id.rvSubServicesSqr, "field 'rvSubServices'"), R.id.rvSubServicesSqr, "field 'rvSubServices'", RecyclerView.class);
    target.tvDeliverTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvDeliverTitle, "field 'tvDeliverTitle'"), R.id.tvDeliverTitle, "field 'tvDeliverTitle'", AppCompatTextView.class);
    // CallRequestClickListener sets this label's text to the fragment's needHelpText.
    target.tvNeedHelp = Utils.castView(Utils.findRequiredView(source, R.id.tvNeedHelp, "field 'tvNeedHelp'"), R.id.tvNeedHelp, "field 'tvNeedHelp'", AppCompatTextView.class);
    // CallRequestClickListener sets this label's text to the fragment's callBackText.
    target.tvCallBack = Utils.castView(Utils.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'"), R.id.tvCallBack, "field 'tvCallBack'", AppCompatTextView.class);
    target.rvMainServices = Utils.castView(Utils.findRequiredView(source, R.id.rvMainServices, "field 'rvMainServices'"), R.id.rvMainServices, "field 'rvMainServices'", RecyclerView.class);
    target.rvMainOffers = Utils.castView(Utils.findRequiredView(source, R.id.rvMainOffers, "field 'rvMainOffers'"), R.id.rvMainOffers, "field 'rvMainOffers'", RecyclerView.class);
    // Two separate recycler views back the top-offers section; each needs its own id in the
    // layout.
    target.recyclerViewtopOffers = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewtopOffers, "field 'recyclerViewtopOffers'"), R.id.recyclerViewtopOffers, "field 'recyclerViewtopOffers'", RecyclerView.class);
    target.recyclerViewtopOffers_one = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewtopOffers_one, "field 'recyclerViewtopOffers_one'"), R.id.recyclerViewtopOffers_one, "field 'recyclerViewtopOffers_one'", RecyclerView.class);
    // The id mainViewPagerCountDots must hold a CirclePageIndicator, or the cast fails.
    target.mainPagerIndicator = Utils.castView(Utils.findRequiredView(source, R.id.mainViewPagerCountDots, "field 'mainPagerIndicator'"), R.id.mainViewPagerCountDots, "field 'mainPagerIndicator'", CirclePageIndicator.class);
    // The field name keeps the id's spelling, so renaming one requires renaming both.
    target.frame_callbackreuest = Utils.castView(Utils.findRequiredView(source, R.id.frame_callbackreuest, "field 'frame_callbackreuest'"), R.id.frame_callbackreuest, "field 'frame_callbackreuest'", FrameLayout.class);
    // imgHelp is required in the layout but not kept on the fragment
    Utils.castView(Utils.findRequiredView(source, R.id.imgHelp, "field 'imgHelp'"), R.id.imgHelp, "field 'imgHelp'", AppCompatImageView.class);
    target.img_referEarn = Utils.castView(Utils.findRequiredView(source, R.id.img_referEarn, "field 'img_referEarn'"), R.id.img_referEarn, "field 'img_referEarn'", AppCompatImageView.class);
    target.txt_more = Utils.castView(Utils.findRequiredView(source, R.id.txt_more, "field 'txt_more'"), R.id.txt_more, "field 'txt_more'", AppCompatTextView.class);
    target.txt_top = Utils.castView(Utils.findRequiredView(source, R.id.txt_top, "field 'txt_top'"), R.id.txt_top, "field 'txt_top'", AppCompatTextView.class);
    target.card_search = Utils.castView(Utils.findRequiredView(source, R.id.card_search, "field 'card_search'"), R.id.card_search, "field 'card_search'", CardView.class);
    // Typed as a plain ImageView, unlike the other images here, so the layout view only needs to
    // be an ImageView.
    target.imageview_google_speech = Utils.castView(Utils.findRequiredView(source, R.id.imageview_google_speech, "field 'imageview_google_speech'"), R.id.imageview_google_speech, "field 'imageview_google_speech'", ImageView.class);
    target.tv_category_search_main = Utils.castView(Utils.findRequiredView(source, R.id.tv_category_search_main, "field 'tv_category_search_main'"), R.id.tv_category_search_main, "field 'tv_category_search_main'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    // A repeat unbind() throws here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a new field must be added in both places.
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
    target.card_search = null;
    target.imageview_google_speech = null;
    target.tv_category_search_main = null;

  }
}
