/*
 * Connects views in an inflated layout to fields of a PickDropLocationFragment, and later releases
 * them. The constructor looks up each id under source, casts the view to its widget type and
 * stores it in the fragment. unbind nulls those same fields and its own target reference, so the
 * fragment stops holding views of a layout that is gone. The constructor must run after the layout
 * exists, and unbind may run only once per instance.
 */
package com.bririno.home.pickdrop;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;
import com.viewpagerindicator.CirclePageIndicator;

public class PickDropLocationFragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind knows which fragment to clear; becoming null is what marks the binding as
   * released.
   */
  public PickDropLocationFragment target;

  public PickDropLocationFragment_ViewBinding(PickDropLocationFragment target, View source) {
    this.target = target;

    // Each call passes a field label with the id so that a missing view, or a view of another
    // type, fails with a message naming the field. A ViewPager is required here.
    target.mainPager = Utils.castView(Utils.findRequiredView(source, R.id.mainPager, "field 'mainPager'"), R.id.mainPager, "field 'mainPager'", ViewPager.class);
    // Looked up only to require the view; the fragment has no field for it
    CardView cardMain = Utils.castView(Utils.findRequiredView(source, R.id.cardMain, "field 'cardMain'"), R.id.cardMain, "field 'cardMain'", CardView.class);
    target.mainViewPagerCountDots = Utils.castView(Utils.findRequiredView(source, R.id.mainViewPagerCountDots, "field 'mainViewPagerCountDots'"), R.id.mainViewPagerCountDots, "field 'mainViewPagerCountDots'", CirclePageIndicator.class);
    // Both search views are cast to AppCompatTextView, so the layout must use that type or a
    // subclass for these ids.
    target.edtlocationsearch = Utils.castView(Utils.findRequiredView(source, R.id.edtlocationsearch, "field 'edtlocationsearch'"), R.id.edtlocationsearch, "field 'edtlocationsearch'", AppCompatTextView.class);
    target.edtlocationsearchdrop = Utils.castView(Utils.findRequiredView(source, R.id.edtlocationsearchdrop, "field 'edtlocationsearchdrop'"), R.id.edtlocationsearchdrop, "field 'edtlocationsearchdrop'", AppCompatTextView.class);
    target.edt_instruction = Utils.castView(Utils.findRequiredView(source, R.id.edt_instruction, "field 'edt_instruction'"), R.id.edt_instruction, "field 'edt_instruction'", AutoCompleteTextView.class);
    target.btn_confirm = Utils.castView(Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'"), R.id.btn_confirm, "field 'btn_confirm'", AppCompatButton.class);
    target.linear_track2 = Utils.castView(Utils.findRequiredView(source, R.id.linear_track2, "field 'linear_track2'"), R.id.linear_track2, "field 'linear_track2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PickDropLocationFragment target = this.target;
    // Copying target to a local before nulling it lets the clearing below proceed while a second
    // call still sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // cardMain was stored only in a local, so no field needs clearing for it.
    target.mainPager = null;

    target.mainViewPagerCountDots = null;
    target.edtlocationsearch = null;
    target.edtlocationsearchdrop = null;
    target.edt_instruction = null;
    target.btn_confirm = null;
    target.linear_track2 = null;
  }
}
