/*
 * Connects a FindAdressActivity to ten views inside a source hierarchy and later releases them.
 * The constructor looks up each id in source and assigns the cast view to the matching public
 * field on the target, so the activity can use those fields only after construction. unbind nulls
 * the same fields and drops its own reference, so a second unbind call throws.
 */
package com.bririno.mapsandnavigation;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

public class FindAdressActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here is what marks the bindings as already cleared.
   */
  public FindAdressActivity target;

  public FindAdressActivity_ViewBinding(FindAdressActivity target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required-view helpers. A missing id or a view of another type
    // fails at once with an error naming the field, rather than leaving a null field to fail
    // later.
    target.cardDetails = Utils.castView(Utils.findRequiredView(source, R.id.cardDetails, "field 'cardDetails'"), R.id.cardDetails, "field 'cardDetails'", CardView.class);
    target.cardLocFindLoc = Utils.castView(Utils.findRequiredView(source, R.id.cardLocFindLoc, "field 'cardLocFindLoc'"), R.id.cardLocFindLoc, "field 'cardLocFindLoc'", CardView.class);
    target.imageView1 = Utils.castView(Utils.findRequiredView(source, R.id.imageView1, "field 'imageView1'"), R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.img_back = Utils.castView(Utils.findRequiredView(source, R.id.img_back, "field 'img_back'"), R.id.img_back, "field 'img_back'", ImageView.class);
    target.tvFloor = Utils.castView(Utils.findRequiredView(source, R.id.tvFloor, "field 'tvFloor'"), R.id.tvFloor, "field 'tvFloor'", AppCompatEditText.class);
    target.btncancel = Utils.castView(Utils.findRequiredView(source, R.id.btncancel, "field 'btncancel'"), R.id.btncancel, "field 'btncancel'", AppCompatButton.class);
    target.btnConfirm = Utils.castView(Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'"), R.id.btnConfirm, "field 'btnConfirm'", AppCompatButton.class);
    target.tvpincode = Utils.castView(Utils.findRequiredView(source, R.id.tvpincode, "field 'tvpincode'"), R.id.tvpincode, "field 'tvpincode'", AppCompatEditText.class);
    target.tvstreet = Utils.castView(Utils.findRequiredView(source, R.id.tvstreet, "field 'tvstreet'"), R.id.tvstreet, "field 'tvstreet'", AppCompatEditText.class);
    target.tvarea = Utils.castView(Utils.findRequiredView(source, R.id.tvarea, "field 'tvarea'"), R.id.tvarea, "field 'tvarea'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    FindAdressActivity target = this.target;
    // Guards against a double release. The target is read into a local first so its fields can
    // still be cleared after this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardDetails = null;
    target.cardLocFindLoc = null;
    target.imageView1 = null;
    target.img_back = null;
    target.tvFloor = null;
    target.btncancel = null;
    target.btnConfirm = null;
    target.tvpincode = null;
    target.tvstreet = null;
    target.tvarea = null;
  }
}
