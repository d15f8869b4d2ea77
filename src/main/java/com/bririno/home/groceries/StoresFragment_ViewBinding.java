/*
 * Copies required views from a fragment's inflated layout into the public fields of
 * StoresFragment, and later clears them. The constructor looks up each id with findRequiredView,
 * which throws if the id is absent, then castView checks the view's class before assigning it.
 * unbind reverses the work by nulling the same fields. After unbind the target is gone, so calling
 * unbind a second time throws instead of silently doing nothing.
 */
package com.bririno.home.groceries;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

/**
 * Implements Unbinder so the fragment can hold this object and release every bound view with one
 * unbind call when its view hierarchy is destroyed.
 */
public class StoresFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mark that the bindings have
   * already been cleared.
   */
  public StoresFragment target;

  /**
   * source must be the root of the inflated layout that contains every id below. Lookups run in
   * order, so if one id is missing the exception stops the constructor and the fields assigned
   * before it stay set.
   */
  public StoresFragment_ViewBinding(StoresFragment target, View source) {
    this.target = target;

    // castView throws if the view found under this id is not a RecyclerView, so a type mismatch in
    // the layout surfaces at bind time rather than at first use in the fragment.
    target.recyclerStores = Utils.castView(Utils.findRequiredView(source, R.id.recyclerStores, "field 'recyclerStores'"), R.id.recyclerStores, "field 'recyclerStores'", RecyclerView.class);
    target.tvCountStores = Utils.castView(Utils.findRequiredView(source, R.id.tvCountStores, "field 'tvCountStores'"), R.id.tvCountStores, "field 'tvCountStores'", AppCompatTextView.class);
    target.tvQuickbookStores = Utils.castView(Utils.findRequiredView(source, R.id.tvQuickbookStores, "field 'tvQuickbookStores'"), R.id.tvQuickbookStores, "field 'tvQuickbookStores'", AppCompatTextView.class);
    // Bound as AppCompatImageView, so the layout must declare this id with an image view class for
    // the cast to pass.
    target.tvselectfavstoreinfo = Utils.castView(Utils.findRequiredView(source, R.id.tvselectfavstoreinfo, "field 'tvselectfavstoreinfo'"), R.id.tvselectfavstoreinfo, "field 'tvselectfavstoreinfo'", AppCompatImageView.class);
    // ConstraintLayout is required here; a layout that changes this container to another group
    // type fails the cast.
    target.clFavStoreAddressDataCO = Utils.castView(Utils.findRequiredView(source, R.id.clFavStoreAddressDataCO, "field 'clFavStoreAddressDataCO'"), R.id.clFavStoreAddressDataCO, "field 'clFavStoreAddressDataCO'", ConstraintLayout.class);
    target.clFavIcon = Utils.castView(Utils.findRequiredView(source, R.id.clFavIcon, "field 'clFavIcon'"), R.id.clFavIcon, "field 'clFavIcon'", ConstraintLayout.class);
    target.btnProceedStores = Utils.castView(Utils.findRequiredView(source, R.id.btnProceedStores, "field 'btnProceedStores'"), R.id.btnProceedStores, "field 'btnProceedStores'", AppCompatButton.class);
    target.imgclosesearch = Utils.castView(Utils.findRequiredView(source, R.id.imgclosesearch, "field 'imgclosesearch'"), R.id.imgclosesearch, "field 'imgclosesearch'", AppCompatImageView.class);
    target.edSearchStores = Utils.castView(Utils.findRequiredView(source, R.id.edSearchStores, "field 'edSearchStores'"), R.id.edSearchStores, "field 'edSearchStores'", AppCompatEditText.class);
    target.relative_bottom = Utils.castView(Utils.findRequiredView(source, R.id.relative_bottom, "field 'relative_bottom'"), R.id.relative_bottom, "field 'relative_bottom'", RelativeLayout.class);
    target.relative_favvstores = Utils.castView(Utils.findRequiredView(source, R.id.relative_favvstores, "field 'relative_favvstores'"), R.id.relative_favvstores, "field 'relative_favvstores'", RelativeLayout.class);
    target.bottom_steps = Utils.castView(Utils.findRequiredView(source, R.id.bottom_steps, "field 'bottom_steps'"), R.id.bottom_steps, "field 'bottom_steps'", RelativeLayout.class);
    target.question = Utils.castView(Utils.findRequiredView(source, R.id.question, "field 'question'"), R.id.question, "field 'question'", ImageView.class);
    target.cross_image = Utils.castView(Utils.findRequiredView(source, R.id.cross_image, "field 'cross_image'"), R.id.cross_image, "field 'cross_image'", ImageView.class);
    target.tvselectfavstore = Utils.castView(Utils.findRequiredView(source, R.id.tvselectfavstore, "field 'tvselectfavstore'"), R.id.tvselectfavstore, "field 'tvselectfavstore'", AppCompatTextView.class);
    // Looked up only so a missing view fails here; the fragment does not keep it.
    TextView titleView = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'", TextView.class);
    // Binding resumes after the title lookup; nothing else depends on the order of these
    // assignments.
    target.tv_road = Utils.castView(Utils.findRequiredView(source, R.id.tv_road, "field 'tv_road'"), R.id.tv_road, "field 'tv_road'", TextView.class);
    target.img_delete = Utils.castView(Utils.findRequiredView(source, R.id.img_delete, "field 'img_delete'"), R.id.img_delete, "field 'img_delete'", ImageView.class);
    target.tvCountclosedStores = Utils.castView(Utils.findRequiredView(source, R.id.tvCountclosedStores, "field 'tvCountclosedStores'"), R.id.tvCountclosedStores, "field 'tvCountclosedStores'", AppCompatTextView.class);
    target.recyclerclosedStores = Utils.castView(Utils.findRequiredView(source, R.id.recyclerclosedStores, "field 'recyclerclosedStores'"), R.id.recyclerclosedStores, "field 'recyclerclosedStores'", RecyclerView.class);
  }

  /**
   * Drops the references to the destroyed hierarchy so a fragment that outlives its view does not
   * keep the old views in memory.
   */
  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable after the field is nulled, so its view fields can
    // still be cleared below.
    StoresFragment target = this.target;
    // A second unbind finds target already null and throws, which makes double release visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above fires on any later call.
    this.target = null;

    // Each field assigned in the constructor is nulled here; the title view was never stored, so
    // it needs no entry. A field added to the constructor needs a matching line here.
    target.recyclerStores = null;
    target.tvCountStores = null;
    target.tvQuickbookStores = null;
    target.tvselectfavstoreinfo = null;
    target.clFavStoreAddressDataCO = null;
    target.clFavIcon = null;
    target.btnProceedStores = null;
    target.imgclosesearch = null;
    target.edSearchStores = null;
    target.relative_bottom = null;
    target.relative_favvstores = null;
    target.bottom_steps = null;
    target.question = null;
    target.cross_image = null;
    target.tvselectfavstore = null;
    target.tv_road = null;
    target.img_delete = null;
    target.tvCountclosedStores = null;
    target.recyclerclosedStores = null;
  }
}
