/*
 * Wires a PinLocationActivity to its layout: the constructor looks up each view under a source
 * view by resource id, checks its type where a class is given, and stores it in the matching field
 * of the activity, while unbind() sets those same fields back to null. The two methods must stay
 * in step, so any field added to the constructor needs a matching clear in unbind(). The binding
 * is single-use: after unbind() its target reference is gone and a second call throws.
 */
package com.bririno.home.location;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Holds the view references assigned into a PinLocationActivity. Calling unbind() releases them and
 * leaves this binding unusable.
 */
public class PinLocationActivity_ViewBinding implements Unbinder {
  /**
   * This is null once unbind() has run, and unbind() uses that as its already-cleared check.
   */
  public PinLocationActivity target;

  /**
   * source is the view tree that is searched. Each findRequiredView call throws when the id is
   * absent from that tree, and each castView call throws when the view found is not of the given
   * class. A layout that lacks any of these ids, or uses another widget type, therefore stops
   * construction part-way, with the earlier fields already assigned. The quoted field names only
   * feed those error messages.
   */
  public PinLocationActivity_ViewBinding(PinLocationActivity target, View source) {
    this.target = target;

    // Assignments run in this fixed order, which is also the order in which a missing view is
    // detected.
    target.img_pin = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.img_pin, "field 'img_pin'"), com.bririno.R.id.img_pin, "field 'img_pin'", ImageView.class);
    target.img_pin_label = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.img_pin_label, "field 'img_pin_label'"), com.bririno.R.id.img_pin_label, "field 'img_pin_label'", AppCompatButton.class);
    target.tvFloor = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.tvFloor, "field 'tvFloor'"), com.bririno.R.id.tvFloor, "field 'tvFloor'", AppCompatEditText.class);
    target.tv_landmark = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.tv_landmark, "field 'tv_landmark'"), com.bririno.R.id.tv_landmark, "field 'tv_landmark'", AppCompatEditText.class);
    target.tvstreet = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.tvstreet, "field 'tvstreet'"), com.bririno.R.id.tvstreet, "field 'tvstreet'", AppCompatEditText.class);
    target.tv_contacts = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.tv_contacts, "field 'tv_contacts'"), com.bririno.R.id.tv_contacts, "field 'tv_contacts'", AppCompatEditText.class);
    target.cl_home = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.cl_home, "field 'cl_home'"), com.bririno.R.id.cl_home, "field 'cl_home'", ConstraintLayout.class);
    target.tvNameAddress = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.tvNameAddress, "field 'tvNameAddress'"), com.bririno.R.id.tvNameAddress, "field 'tvNameAddress'", AppCompatTextView.class);
    // The three viewselected fields take the result of findRequiredView directly, without the castView call that
    // is given a class, unlike every other field here.
    target.viewselected = Utils.findRequiredView(source, com.bririno.R.id.viewselected, "field 'viewselected'");
    target.imgAddress = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.imgAddress, "field 'imgAddress'"), com.bririno.R.id.imgAddress, "field 'imgAddress'", AppCompatImageView.class);
    target.img_back = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.img_back, "field 'img_back'"), com.bririno.R.id.img_back, "field 'img_back'", AppCompatImageView.class);
    target.img_locator = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.img_locator, "field 'img_locator'"), com.bririno.R.id.img_locator, "field 'img_locator'", ImageView.class);
    target.tv_saveas = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.tv_saveas, "field 'tv_saveas'"), com.bririno.R.id.tv_saveas, "field 'tv_saveas'", AppCompatEditText.class);
    target.cardsaveas = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.cardsaveas, "field 'cardsaveas'"), com.bririno.R.id.cardsaveas, "field 'cardsaveas'", CardView.class);
    target.cl_fav_office = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.cl_fav_office, "field 'cl_fav_office'"), com.bririno.R.id.cl_fav_office, "field 'cl_fav_office'", ConstraintLayout.class);
    target.tvNameAddressoffice = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.tvNameAddressoffice, "field 'tvNameAddressoffice'"), com.bririno.R.id.tvNameAddressoffice, "field 'tvNameAddressoffice'", AppCompatTextView.class);
    // The office and others variants follow viewselected: stored as a plain View, so a widget of
    // any type with this id is accepted.
    target.viewselectedoffice = Utils.findRequiredView(source, com.bririno.R.id.viewselectedoffice, "field 'viewselectedoffice'");
    target.imgAddressoffice = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.imgAddressoffice, "field 'imgAddressoffice'"), com.bririno.R.id.imgAddressoffice, "field 'imgAddressoffice'", AppCompatImageView.class);
    target.cl_fav_others = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.cl_fav_others, "field 'cl_fav_others'"), com.bririno.R.id.cl_fav_others, "field 'cl_fav_others'", ConstraintLayout.class);
    target.tvNameAddressothers = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.tvNameAddressothers, "field 'tvNameAddressothers'"), com.bririno.R.id.tvNameAddressothers, "field 'tvNameAddressothers'", AppCompatTextView.class);
    target.viewselectedothers = Utils.findRequiredView(source, com.bririno.R.id.viewselectedothers, "field 'viewselectedothers'");
    target.imgAddressothers = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.imgAddressothers, "field 'imgAddressothers'"), com.bririno.R.id.imgAddressothers, "field 'imgAddressothers'", AppCompatImageView.class);
    // btnConfirm is the last field stored on the activity; the line after it binds nothing into a
    // field.
    target.btnConfirm = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.btnConfirm, "field 'btnConfirm'"), com.bririno.R.id.btnConfirm, "field 'btnConfirm'", AppCompatButton.class);
    // cardDetails is still required: construction throws if the layout lacks this id or the view
    // there is not a CardView, even though the result stays in a local.
    CardView cardDetails = Utils.castView(Utils.findRequiredView(source, com.bririno.R.id.cardDetails, "field 'cardDetails'"), com.bririno.R.id.cardDetails, "field 'cardDetails'", CardView.class);
  }

  /**
   * unbind() must be called at most once per binding.
   */
  @Override
  public void unbind() {
    // Reading target into a local and clearing the field before touching the activity means a
    // second call sees null and throws, while the local still lets the rest of this method reach
    // the activity.
    PinLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each assignment mirrors one in the constructor, so the activity keeps no references into the
    // released view tree. cardDetails never went into a field, so it has nothing to clear here.
    target.img_pin = null;
    target.img_pin_label = null;
    target.tvFloor = null;
    target.tv_landmark = null;
    target.tvstreet = null;
    target.tv_contacts = null;
    target.cl_home = null;
    target.tvNameAddress = null;
    target.viewselected = null;
    target.imgAddress = null;
    target.img_back = null;
    target.img_locator = null;
    target.tv_saveas = null;
    target.cardsaveas = null;
    target.cl_fav_office = null;
    target.tvNameAddressoffice = null;
    target.viewselectedoffice = null;
    target.imgAddressoffice = null;
    target.cl_fav_others = null;
    target.tvNameAddressothers = null;
    target.viewselectedothers = null;
    target.imgAddressothers = null;
    target.btnConfirm = null;
  }
}
