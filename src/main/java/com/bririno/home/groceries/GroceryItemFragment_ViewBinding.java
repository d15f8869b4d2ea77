/*
 * Connects GroceryItemFragment's view fields to views found by id under a source view, using
 * ButterKnife's required-view lookup. Each view is fetched with findRequiredView and then cast
 * with castView to the field's type, so a missing id or a view of the wrong class makes the
 * constructor throw. The constructor assigns 19 fields and also checks one view that it does not
 * keep. unbind then sets those same 19 fields to null, and it can run only once per binding
 * object.
 */
package com.bririno.home.groceries;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

public class GroceryItemFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, its null value is how a repeated unbind is
   * detected.
   */
  public GroceryItemFragment target;

  /**
   * The fields are filled in the order they appear. If any lookup throws, the fields assigned
   * before it stay set and the rest stay unassigned.
   */
  public GroceryItemFragment_ViewBinding(GroceryItemFragment target, View source) {
    this.target = target;

    // Three RecyclerViews are bound here: recyclerCategoryPFS, recyclerPickFromStore and
    // recycler_subcat.
    target.recyclerCategoryPFS = Utils.castView(Utils.findRequiredView(source, R.id.recyclerCategoryPFS, "field 'recyclerCategoryPFS'"), R.id.recyclerCategoryPFS, "field 'recyclerCategoryPFS'", RecyclerView.class);
    target.recyclerPickFromStore = Utils.castView(Utils.findRequiredView(source, R.id.recyclerPickFromStore, "field 'recyclerPickFromStore'"), R.id.recyclerPickFromStore, "field 'recyclerPickFromStore'", RecyclerView.class);
    target.recycler_subcat = Utils.castView(Utils.findRequiredView(source, R.id.recycler_subcat, "field 'recycler_subcat'"), R.id.recycler_subcat, "field 'recycler_subcat'", RecyclerView.class);
    // The loading container is bound as a LinearLayout, so the view with this id must be one, or
    // castView throws.
    target.linearLoading = Utils.castView(Utils.findRequiredView(source, R.id.linearLoading, "field 'linearLoading'"), R.id.linearLoading, "field 'linearLoading'", LinearLayout.class);
    target.tvAddItemsPFS = Utils.castView(Utils.findRequiredView(source, R.id.tvAddItemsPFS, "field 'tvAddItemsPFS'"), R.id.tvAddItemsPFS, "field 'tvAddItemsPFS'", AppCompatTextView.class);
    target.tvUploadList = Utils.castView(Utils.findRequiredView(source, R.id.tvUploadList, "field 'tvUploadList'"), R.id.tvUploadList, "field 'tvUploadList'", AppCompatTextView.class);
    target.toolbar_heading = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_heading, "field 'toolbar_heading'"), R.id.toolbar_heading, "field 'toolbar_heading'", AppCompatTextView.class);
    target.tv_category_search = Utils.castView(Utils.findRequiredView(source, R.id.tv_category_search, "field 'tv_category_search'"), R.id.tv_category_search, "field 'tv_category_search'", AppCompatTextView.class);
    target.tv_category_search_main = Utils.castView(Utils.findRequiredView(source, R.id.tv_category_search_main, "field 'tv_category_search_main'"), R.id.tv_category_search_main, "field 'tv_category_search_main'", AppCompatTextView.class);
    // The two icons are bound as plain ImageView. The surrounding fields mix AppCompatTextView and
    // TextView, and each must match its view's real class.
    target.imageview_google_speech = Utils.castView(Utils.findRequiredView(source, R.id.imageview_google_speech, "field 'imageview_google_speech'"), R.id.imageview_google_speech, "field 'imageview_google_speech'", ImageView.class);
    target.imgclosesearch = Utils.castView(Utils.findRequiredView(source, R.id.imgclosesearch, "field 'imgclosesearch'"), R.id.imgclosesearch, "field 'imgclosesearch'", ImageView.class);
    target.text_dollars = Utils.castView(Utils.findRequiredView(source, R.id.text_dollars, "field 'text_dollars'"), R.id.text_dollars, "field 'text_dollars'", TextView.class);
    target.txtviewcart = Utils.castView(Utils.findRequiredView(source, R.id.txtviewcart, "field 'txtviewcart'"), R.id.txtviewcart, "field 'txtviewcart'", TextView.class);
    // The field textQuantity is bound to the view with id text_invoice, not to an id named after
    // the field.
    target.textQuantity = Utils.castView(Utils.findRequiredView(source, R.id.text_invoice, "field 'textQuantity'"), R.id.text_invoice, "field 'textQuantity'", TextView.class);
    // Looked up only so a missing view fails the binding; not kept on the fragment
    TextView txtcontinue = Utils.castView(Utils.findRequiredView(source, R.id.txtcontinue, "field 'txtcontinue'"), R.id.txtcontinue, "field 'txtcontinue'", TextView.class);
    target.txt_search = Utils.castView(Utils.findRequiredView(source, R.id.txt_search, "field 'txt_search'"), R.id.txt_search, "field 'txt_search'", TextView.class);
    target.search_not = Utils.castView(Utils.findRequiredView(source, R.id.search_not, "field 'search_not'"), R.id.search_not, "field 'search_not'", TextView.class);
    target.tv_tempdisclaimer = Utils.castView(Utils.findRequiredView(source, R.id.tv_tempdisclaimer, "field 'tv_tempdisclaimer'"), R.id.tv_tempdisclaimer, "field 'tv_tempdisclaimer'", AppCompatTextView.class);
    // Both containers are bound as RelativeLayout, so their layout views must be RelativeLayout or
    // subclasses.
    target.relative_pay = Utils.castView(Utils.findRequiredView(source, R.id.relative_pay, "field 'relative_pay'"), R.id.relative_pay, "field 'relative_pay'", RelativeLayout.class);
    target.relative_nodata = Utils.castView(Utils.findRequiredView(source, R.id.relative_nodata, "field 'relative_nodata'"), R.id.relative_nodata, "field 'relative_nodata'", RelativeLayout.class);
  }

  /**
   * Clears every field the constructor assigned. txtcontinue was never stored, so it has nothing
   * to clear.
   */
  @Override
  public void unbind() {
    GroceryItemFragment target = this.target;
    // A second call on the same binding finds target null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped first, so the fragment is no longer held by this binding
    // even if clearing a field below fails.
    this.target = null;

    target.recyclerCategoryPFS = null;
    target.recyclerPickFromStore = null;
    target.recycler_subcat = null;
    target.linearLoading = null;
    target.tvAddItemsPFS = null;
    target.tvUploadList = null;
    target.toolbar_heading = null;
    target.tv_category_search = null;
    target.tv_category_search_main = null;
    target.imageview_google_speech = null;
    target.imgclosesearch = null;
    target.text_dollars = null;
    target.txtviewcart = null;
    target.textQuantity = null;
    target.txt_search = null;
    target.search_not = null;
    target.tv_tempdisclaimer = null;
    target.relative_pay = null;
    target.relative_nodata = null;
  }
}
