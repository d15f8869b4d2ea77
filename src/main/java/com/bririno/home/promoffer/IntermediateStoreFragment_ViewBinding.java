/*
 * Connects an IntermediateStoreFragment to the views of an inflated layout, then disconnects it,
 * in ButterKnife's Unbinder form. The constructor finds each view id under source with
 * Utils.findRequiredView and checks its class with Utils.castView. It stores the result in a field
 * of the fragment, so the fragment's view fields are all filled once the constructor returns.
 * unbind clears those same fields and drops the target. It may run only once per binding, and
 * after it the fragment's view fields read as null.
 */
package com.bririno.home.promoffer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.bririno.R;
import com.viewpagerindicator.CirclePageIndicator;

import butterknife.internal.Utils;

public class IntermediateStoreFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind uses the null value to tell a repeated
   * call from the first one.
   */
  public IntermediateStoreFragment target;

  /**
   * source must contain every bound id. If an id is missing, or its view has another class,
   * ButterKnife throws IllegalStateException naming the field. A layout change that drops or
   * retypes one of these views therefore fails here at bind time, not later as a null dereference.
   */
  public IntermediateStoreFragment_ViewBinding(IntermediateStoreFragment target,
      View source) {
    this.target = target;

    // The layout must hold real ViewPager instances for mainPager and mainPager2, and a
    // CirclePageIndicator for mainViewPagerCountDots, not just any View with those ids.
    target.mainPager = Utils.castView(Utils.findRequiredView(source, R.id.mainPager, "field 'mainPager'"), R.id.mainPager, "field 'mainPager'", ViewPager.class);
    target.mainPager2 = Utils.castView(Utils.findRequiredView(source, R.id.mainPager2, "field 'mainPager2'"), R.id.mainPager2, "field 'mainPager2'", ViewPager.class);
    target.mainViewPagerCountDots = Utils.castView(Utils.findRequiredView(source, R.id.mainViewPagerCountDots, "field 'mainViewPagerCountDots'"), R.id.mainViewPagerCountDots, "field 'mainViewPagerCountDots'", CirclePageIndicator.class);
    target.txt_topsellerheading = Utils.castView(Utils.findRequiredView(source, R.id.txt_topsellerheading, "field 'txt_topsellerheading'"), R.id.txt_topsellerheading, "field 'txt_topsellerheading'", AppCompatTextView.class);
    target.txt_topstorecatheading = Utils.castView(Utils.findRequiredView(source, R.id.txt_topstorecatheading, "field 'txt_topstorecatheading'"), R.id.txt_topstorecatheading, "field 'txt_topstorecatheading'", AppCompatTextView.class);
    AppCompatTextView topSellerViewMore = Utils.castView(Utils.findRequiredView(source, R.id.txt_topsellerviewmore, "field 'txt_topsellerviewmore'"), R.id.txt_topsellerviewmore, "field 'txt_topsellerviewmore'", AppCompatTextView.class);
    target.recycler_items1 = Utils.castView(Utils.findRequiredView(source, R.id.recycler_items1, "field 'recycler_items1'"), R.id.recycler_items1, "field 'recycler_items1'", RecyclerView.class);
    target.recycler_items2 = Utils.castView(Utils.findRequiredView(source, R.id.recycler_items2, "field 'recycler_items2'"), R.id.recycler_items2, "field 'recycler_items2'", RecyclerView.class);
    target.tv_category_search_main = Utils.castView(Utils.findRequiredView(source, R.id.tv_category_search_main, "field 'tv_category_search_main'"), R.id.tv_category_search_main, "field 'tv_category_search_main'", AppCompatTextView.class);
    target.txt_comboheading = Utils.castView(Utils.findRequiredView(source, R.id.txt_comboheading, "field 'txt_comboheading'"), R.id.txt_comboheading, "field 'txt_comboheading'", AppCompatTextView.class);
    target.contraintparent = Utils.castView(Utils.findRequiredView(source, R.id.contraintparent, "field 'contraintparent'"), R.id.contraintparent, "field 'contraintparent'", ConstraintLayout.class);
    target.imageview_google_speech = Utils.castView(Utils.findRequiredView(source, R.id.imageview_google_speech, "field 'imageview_google_speech'"), R.id.imageview_google_speech, "field 'imageview_google_speech'", ImageView.class);
    target.recycler_store_category = Utils.castView(Utils.findRequiredView(source, R.id.recycler_store_category, "field 'recycler_store_category'"), R.id.recycler_store_category, "field 'recycler_store_category'", RecyclerView.class);
    target.relative_pay = Utils.castView(Utils.findRequiredView(source, R.id.relative_pay, "field 'relative_pay'"), R.id.relative_pay, "field 'relative_pay'", RelativeLayout.class);
    target.text_dollars = Utils.castView(Utils.findRequiredView(source, R.id.text_dollars, "field 'text_dollars'"), R.id.text_dollars, "field 'text_dollars'", TextView.class);
    target.txtviewcart = Utils.castView(Utils.findRequiredView(source, R.id.txtviewcart, "field 'txtviewcart'"), R.id.txtviewcart, "field 'txtviewcart'", TextView.class);
    // The field name and the id differ here: textQuantity is filled from R.id.text_invoice.
    // Renaming either side means editing this line and its "field 'textQuantity'" messages
    // together.
    target.textQuantity = Utils.castView(Utils.findRequiredView(source, R.id.text_invoice, "field 'textQuantity'"), R.id.text_invoice, "field 'textQuantity'", TextView.class);
    TextView continueView = Utils.castView(Utils.findRequiredView(source, R.id.txtcontinue, "field 'txtcontinue'"), R.id.txtcontinue, "field 'txtcontinue'", TextView.class);
    target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.cardOffer2 = Utils.castView(Utils.findRequiredView(source, R.id.cardOffer2, "field 'cardOffer2'"), R.id.cardOffer2, "field 'cardOffer2'", CardView.class);
    target.recycler_coupon = Utils.castView(Utils.findRequiredView(source, R.id.recycler_coupon, "field 'recycler_coupon'"), R.id.recycler_coupon, "field 'recycler_coupon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing this.target, so the binding is marked spent while
    // the fields below can still be reached and nulled.
    IntermediateStoreFragment target = this.target;
    // A second unbind on the same binding finds target already null and throws, rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 19 fields the constructor assigned, so the views can be collected while the
    // fragment object lives on; code in the fragment that reads them afterwards gets null.
    target.mainPager = null;
    target.mainPager2 = null;
    target.mainViewPagerCountDots = null;
    target.txt_topsellerheading = null;
    target.txt_topstorecatheading = null;
    target.recycler_items1 = null;
    target.recycler_items2 = null;
    target.tv_category_search_main = null;
    target.txt_comboheading = null;
    target.contraintparent = null;
    target.imageview_google_speech = null;
    target.recycler_store_category = null;
    target.relative_pay = null;
    target.text_dollars = null;
    target.txtviewcart = null;
    target.textQuantity = null;
    target.scrollView = null;
    target.cardOffer2 = null;
    target.recycler_coupon = null;
  }
}
