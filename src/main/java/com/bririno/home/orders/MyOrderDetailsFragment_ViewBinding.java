/*
 * Implements ButterKnife's Unbinder for MyOrderDetailsFragment. The constructor finds each widget
 * by its layout id inside the given root view, checks its class and stores it straight into the
 * fragment's public fields. unbind later sets every one of those fields back to null. The
 * constructor must run against the inflated detail layout before the fragment reads any of these
 * fields, and unbind may run only once per binding. The target reference is the only state kept
 * between the two calls.
 */
package com.bririno.home.orders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bririno.R;

import butterknife.internal.Utils;

public class MyOrderDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; kept only until unbind, and a null value here marks the
   * binding as already spent.
   */
  public MyOrderDetailsFragment target;

  /**
   * Binds all 28 view fields in turn. source must be the root of a layout that holds every listed
   * id. findRequiredView throws an IllegalStateException naming the field when an id is missing,
   * and castView does the same when the view found is not of the requested class. So a layout edit
   * that drops or retypes one of these views fails here, not later as a NullPointerException.
   */
  public MyOrderDetailsFragment_ViewBinding(MyOrderDetailsFragment target, View source) {
    this.target = target;

    // Each line passes the field description twice, once for the lookup error and once for the
    // cast error, so either message names the Java field and not just the numeric id.
    target.img_category = Utils.castView(Utils.findRequiredView(source, R.id.img_category, "field 'img_category'"), R.id.img_category, "field 'img_category'", AppCompatImageView.class);
    target.txt_category_id = Utils.castView(Utils.findRequiredView(source, R.id.txt_category_id, "field 'txt_category_id'"), R.id.txt_category_id, "field 'txt_category_id'", AppCompatTextView.class);
    target.txt_service_name = Utils.castView(Utils.findRequiredView(source, R.id.txt_service_name, "field 'txt_service_name'"), R.id.txt_service_name, "field 'txt_service_name'", AppCompatTextView.class);
    target.txt_user_instruction = Utils.castView(Utils.findRequiredView(source, R.id.txt_user_instruction, "field 'txt_user_instruction'"), R.id.txt_user_instruction, "field 'txt_user_instruction'", AppCompatTextView.class);
    target.tvOrderDateTime = Utils.castView(Utils.findRequiredView(source, R.id.tvOrderDateTime, "field 'tvOrderDateTime'"), R.id.tvOrderDateTime, "field 'tvOrderDateTime'", AppCompatTextView.class);
    target.txt_trackstatus = Utils.castView(Utils.findRequiredView(source, R.id.txt_trackstatus, "field 'txt_trackstatus'"), R.id.txt_trackstatus, "field 'txt_trackstatus'", AppCompatTextView.class);
    target.btnPayNowMO = Utils.castView(Utils.findRequiredView(source, R.id.btnPayNowMO, "field 'btnPayNowMO'"), R.id.btnPayNowMO, "field 'btnPayNowMO'", AppCompatTextView.class);
    target.btntotalvalue = Utils.castView(Utils.findRequiredView(source, R.id.btntotalvalue, "field 'btntotalvalue'"), R.id.btntotalvalue, "field 'btntotalvalue'", AppCompatTextView.class);
    target.btnDueMO = Utils.castView(Utils.findRequiredView(source, R.id.btnDueMO, "field 'btnDueMO'"), R.id.btnDueMO, "field 'btnDueMO'", AppCompatTextView.class);
    target.btnpaidMO = Utils.castView(Utils.findRequiredView(source, R.id.btnpaidMO, "field 'btnpaidMO'"), R.id.btnpaidMO, "field 'btnpaidMO'", AppCompatTextView.class);
    target.btn_invoice_or_info = Utils.castView(Utils.findRequiredView(source, R.id.btn_invoice_or_info, "field 'btn_invoice_or_info'"), R.id.btn_invoice_or_info, "field 'btn_invoice_or_info'", AppCompatTextView.class);
    target.btn_DeliverAddress = Utils.castView(Utils.findRequiredView(source, R.id.btn_DeliverAddress, "field 'btn_DeliverAddress'"), R.id.btn_DeliverAddress, "field 'btn_DeliverAddress'", AppCompatTextView.class);
    target.btn_PickAddress = Utils.castView(Utils.findRequiredView(source, R.id.btn_PickAddress, "field 'btn_PickAddress'"), R.id.btn_PickAddress, "field 'btn_PickAddress'", AppCompatTextView.class);
    target.btn_DropAddress = Utils.castView(Utils.findRequiredView(source, R.id.btn_DropAddress, "field 'btn_DropAddress'"), R.id.btn_DropAddress, "field 'btn_DropAddress'", AppCompatTextView.class);
    target.txt_item_details = Utils.castView(Utils.findRequiredView(source, R.id.txt_item_details, "field 'txt_item_details'"), R.id.txt_item_details, "field 'txt_item_details'", AppCompatTextView.class);
    target.txt_subscription = Utils.castView(Utils.findRequiredView(source, R.id.txt_subscription, "field 'txt_subscription'"), R.id.txt_subscription, "field 'txt_subscription'", AppCompatTextView.class);
    target.btn_subscription_date = Utils.castView(Utils.findRequiredView(source, R.id.btn_subscription_date, "field 'btn_subscription_date'"), R.id.btn_subscription_date, "field 'btn_subscription_date'", AppCompatTextView.class);
    target.btn_dropcontact = Utils.castView(Utils.findRequiredView(source, R.id.btn_dropcontact, "field 'btn_dropcontact'"), R.id.btn_dropcontact, "field 'btn_dropcontact'", AppCompatTextView.class);
    target.btn_pickcontact = Utils.castView(Utils.findRequiredView(source, R.id.btn_pickcontact, "field 'btn_pickcontact'"), R.id.btn_pickcontact, "field 'btn_pickcontact'", AppCompatTextView.class);
    target.btn_StoreAddress = Utils.castView(Utils.findRequiredView(source, R.id.btn_StoreAddress, "field 'btn_StoreAddress'"), R.id.btn_StoreAddress, "field 'btn_StoreAddress'", AppCompatTextView.class);
    target.btn_StoreLocation = Utils.castView(Utils.findRequiredView(source, R.id.btn_StoreLocation, "field 'btn_StoreLocation'"), R.id.btn_StoreLocation, "field 'btn_StoreLocation'", AppCompatTextView.class);
    // castView checks assignability to the class passed, so a subclass of ScrollView declared in
    // XML still binds, but a different container type fails.
    target.parentview = Utils.castView(Utils.findRequiredView(source, R.id.parentview, "field 'parentview'"), R.id.parentview, "field 'parentview'", ScrollView.class);
    target.linear_locationPickStore = Utils.castView(Utils.findRequiredView(source, R.id.linear_locationPickStore, "field 'linear_locationPickStore'"), R.id.linear_locationPickStore, "field 'linear_locationPickStore'", LinearLayout.class);
    target.linear_locationPickDrop = Utils.castView(Utils.findRequiredView(source, R.id.linear_locationPickDrop, "field 'linear_locationPickDrop'"), R.id.linear_locationPickDrop, "field 'linear_locationPickDrop'", LinearLayout.class);
    target.recycler_amountbreakdown = Utils.castView(Utils.findRequiredView(source, R.id.recycler_amountbreakdown, "field 'recycler_amountbreakdown'"), R.id.recycler_amountbreakdown, "field 'recycler_amountbreakdown'", RecyclerView.class);
    // The view at this id must be a ListView or a subclass of it; a RecyclerView placed here fails
    // the cast.
    target.recycler_items = Utils.castView(Utils.findRequiredView(source, R.id.recycler_items, "field 'recycler_items'"), R.id.recycler_items, "field 'recycler_items'", ListView.class);
    target.constraint_saved = Utils.castView(Utils.findRequiredView(source, R.id.constraint_saved, "field 'constraint_saved'"), R.id.constraint_saved, "field 'constraint_saved'", ConstraintLayout.class);
    target.txtvalue_saved = Utils.castView(Utils.findRequiredView(source, R.id.txtvalue_saved, "field 'txtvalue_saved'"), R.id.txtvalue_saved, "field 'txtvalue_saved'", AppCompatTextView.class);
  }

  /**
   * Drops the fragment's view references so the old view hierarchy can be collected while the
   * fragment instance itself stays alive.
   */
  @Override
  public void unbind() {
    MyOrderDetailsFragment target = this.target;
    // A second call finds target already null and throws. For example, an unbind from
    // onDestroyView followed by another unbind on the same object fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as spent, while the local copy is still used
    // for the clearing below.
    this.target = null;

    // Nulls the same 28 fields the constructor filled. A field added to the constructor must also
    // be cleared here, or its view outlives the binding.
    target.img_category = null;
    target.txt_category_id = null;
    target.txt_service_name = null;
    target.txt_user_instruction = null;
    target.tvOrderDateTime = null;
    target.txt_trackstatus = null;
    target.btnPayNowMO = null;
    target.btntotalvalue = null;
    target.btnDueMO = null;
    target.btnpaidMO = null;
    target.btn_invoice_or_info = null;
    target.btn_DeliverAddress = null;
    target.btn_PickAddress = null;
    target.btn_DropAddress = null;
    target.txt_item_details = null;
    target.txt_subscription = null;
    target.btn_subscription_date = null;
    target.btn_dropcontact = null;
    target.btn_pickcontact = null;
    target.btn_StoreAddress = null;
    target.btn_StoreLocation = null;
    target.parentview = null;
    target.linear_locationPickStore = null;
    target.linear_locationPickDrop = null;
    target.recycler_amountbreakdown = null;
    target.recycler_items = null;
    target.constraint_saved = null;
    target.txtvalue_saved = null;
  }
}
