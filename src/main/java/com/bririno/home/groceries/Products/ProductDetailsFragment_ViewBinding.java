/*
 * Finds each view the product details fragment needs inside a given root view and stores it in
 * that fragment's fields, then clears those fields again when asked. The constructor does every
 * lookup at once, so the view hierarchy must already be inflated when it runs. unbind reverses the
 * work and can run only once per instance, because it nulls its own target reference and uses that
 * as a guard. Between the two calls the binding keeps a reference to the fragment.
 */
package com.bririno.home.groceries.Products;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;
import com.google.android.material.appbar.AppBarLayout;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Butter Knife unbinder for one fragment instance; each construction pairs with at most one
 * successful unbind call.
 */
public class ProductDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  public ProductDetailsFragment target;

  /**
   * Each line uses Butter Knife's findRequiredView, which throws if no view with that id exists
   * under source, and castView, which throws if the view is not of the given class; the quoted
   * field name only feeds the error message. Assignments run in order, so an exception partway
   * leaves the earlier fields set and the later ones untouched.
   */
  public ProductDetailsFragment_ViewBinding(ProductDetailsFragment target, View source) {
    this.target = target;

    target.mainPager = Utils.castView(Utils.findRequiredView(source, R.id.mainPager, "field 'mainPager'"), R.id.mainPager, "field 'mainPager'", ViewPager.class);
    target.mainViewPagerCountDots = Utils.castView(Utils.findRequiredView(source, R.id.mainViewPagerCountDots, "field 'mainViewPagerCountDots'"), R.id.mainViewPagerCountDots, "field 'mainViewPagerCountDots'", CirclePageIndicator.class);
    target.recycler_items2 = Utils.castView(Utils.findRequiredView(source, R.id.recycler_items2, "field 'recycler_items2'"), R.id.recycler_items2, "field 'recycler_items2'", RecyclerView.class);
    target.spinner1 = Utils.castView(Utils.findRequiredView(source, R.id.spinner1, "field 'spinner1'"), R.id.spinner1, "field 'spinner1'", LinearLayout.class);
    target.tvBrandNamePFS = Utils.castView(Utils.findRequiredView(source, R.id.tvBrandNamePFS, "field 'tvBrandNamePFS'"), R.id.tvBrandNamePFS, "field 'tvBrandNamePFS'", AppCompatTextView.class);
    target.tvProdNamePFS = Utils.castView(Utils.findRequiredView(source, R.id.tvProdNamePFS, "field 'tvProdNamePFS'"), R.id.tvProdNamePFS, "field 'tvProdNamePFS'", AppCompatTextView.class);
    target.tvProdSellingPricePFS = Utils.castView(Utils.findRequiredView(source, R.id.tvProdSellingPricePFS, "field 'tvProdSellingPricePFS'"), R.id.tvProdSellingPricePFS, "field 'tvProdSellingPricePFS'", AppCompatTextView.class);
    // The cast type comes from the ExpandableTextView library, so the layout must declare that
    // exact widget class for this id, not a plain TextView.
    target.tv_info = Utils.castView(Utils.findRequiredView(source, R.id.tv_info, "field 'tv_info'"), R.id.tv_info, "field 'tv_info'", ExpandableTextView.class);
    target.tvProdPercentOffPFS = Utils.castView(Utils.findRequiredView(source, R.id.tvProdPercentOffPFS, "field 'tvProdPercentOffPFS'"), R.id.tvProdPercentOffPFS, "field 'tvProdPercentOffPFS'", AppCompatTextView.class);
    target.tvProdPricePFS = Utils.castView(Utils.findRequiredView(source, R.id.tvProdPricePFS, "field 'tvProdPricePFS'"), R.id.tvProdPricePFS, "field 'tvProdPricePFS'", AppCompatTextView.class);
    target.txt_similaritem = Utils.castView(Utils.findRequiredView(source, R.id.txt_similaritem, "field 'txt_similaritem'"), R.id.txt_similaritem, "field 'txt_similaritem'", AppCompatTextView.class);
    target.main_appbar = Utils.castView(Utils.findRequiredView(source, R.id.main_appbar, "field 'main_appbar'"), R.id.main_appbar, "field 'main_appbar'", AppBarLayout.class);
    target.img_expandinfo = Utils.castView(Utils.findRequiredView(source, R.id.img_expandinfo, "field 'img_expandinfo'"), R.id.img_expandinfo, "field 'img_expandinfo'", AppCompatImageView.class);
    target.textVariants = Utils.castView(Utils.findRequiredView(source, R.id.textVariants, "field 'textVariants'"), R.id.textVariants, "field 'textVariants'", AppCompatTextView.class);
    target.clItemsAdded = Utils.castView(Utils.findRequiredView(source, R.id.clItemsAdded, "field 'clItemsAdded'"), R.id.clItemsAdded, "field 'clItemsAdded'", ConstraintLayout.class);
    // The field name and the view id differ here: the view with id tvProdAddPFS is cast to
    // AppCompatTextView and stored in add_linear. An error message would name add_linear, not the
    // id.
    target.add_linear = Utils.castView(Utils.findRequiredView(source, R.id.tvProdAddPFS, "field 'add_linear'"), R.id.tvProdAddPFS, "field 'add_linear'", AppCompatTextView.class);
    target.tvProdAddQtyPFS = Utils.castView(Utils.findRequiredView(source, R.id.tvProdAddQtyPFS, "field 'tvProdAddQtyPFS'"), R.id.tvProdAddQtyPFS, "field 'tvProdAddQtyPFS'", AppCompatTextView.class);
    target.imgMinusProdAddQtyPFS = Utils.castView(Utils.findRequiredView(source, R.id.imgMinusProdAddQtyPFS, "field 'imgMinusProdAddQtyPFS'"), R.id.imgMinusProdAddQtyPFS, "field 'imgMinusProdAddQtyPFS'", AppCompatImageView.class);
    target.imgAddProdAddQtyPFS = Utils.castView(Utils.findRequiredView(source, R.id.imgAddProdAddQtyPFS, "field 'imgAddProdAddQtyPFS'"), R.id.imgAddProdAddQtyPFS, "field 'imgAddProdAddQtyPFS'", AppCompatImageView.class);
    target.imgPSF = Utils.castView(Utils.findRequiredView(source, R.id.imgPSF, "field 'imgPSF'"), R.id.imgPSF, "field 'imgPSF'", AppCompatImageView.class);
    target.relative_pay = Utils.castView(Utils.findRequiredView(source, R.id.relative_pay, "field 'relative_pay'"), R.id.relative_pay, "field 'relative_pay'", RelativeLayout.class);
    target.text_dollars = Utils.castView(Utils.findRequiredView(source, R.id.text_dollars, "field 'text_dollars'"), R.id.text_dollars, "field 'text_dollars'", TextView.class);
    target.txtviewcart = Utils.castView(Utils.findRequiredView(source, R.id.txtviewcart, "field 'txtviewcart'"), R.id.txtviewcart, "field 'txtviewcart'", TextView.class);
    // Another name mismatch: the view with id text_invoice is stored in textQuantity, and the
    // error text uses textQuantity.
    target.textQuantity = Utils.castView(Utils.findRequiredView(source, R.id.text_invoice, "field 'textQuantity'"), R.id.text_invoice, "field 'textQuantity'", TextView.class);
    target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.recycler_coupon = Utils.castView(Utils.findRequiredView(source, R.id.recycler_coupon, "field 'recycler_coupon'"), R.id.recycler_coupon, "field 'recycler_coupon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local variable so the fragment's fields can still be cleared after this.target is
    // set to null below.
    ProductDetailsFragment target = this.target;
    // A second call finds the reference already null and fails loudly instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so the binding stops holding the fragment even though the view fields are
    // reset afterward.
    this.target = null;

    // Every view field is reset, so the fragment no longer keeps views from a torn-down hierarchy;
    // later reads return null until a new binding assigns them again.
    target.mainPager = null;
    target.mainViewPagerCountDots = null;
    target.recycler_items2 = null;
    target.spinner1 = null;
    target.tvBrandNamePFS = null;
    target.tvProdNamePFS = null;
    target.tvProdSellingPricePFS = null;
    target.tv_info = null;
    target.tvProdPercentOffPFS = null;
    target.tvProdPricePFS = null;
    target.txt_similaritem = null;
    target.main_appbar = null;
    target.img_expandinfo = null;
    target.textVariants = null;
    target.clItemsAdded = null;
    target.add_linear = null;
    target.tvProdAddQtyPFS = null;
    target.imgMinusProdAddQtyPFS = null;
    target.imgAddProdAddQtyPFS = null;
    target.imgPSF = null;
    target.relative_pay = null;
    target.text_dollars = null;
    target.txtviewcart = null;
    target.textQuantity = null;
    target.scrollView = null;
    target.recycler_coupon = null;
  }
}
