/*
 * Attaches the views of the location picker's layout to SelectLocationActivity and releases them.
 * The constructor resolves twelve ids in order. It stores ten of them in activity fields and
 * checks the other two only for presence. unbind clears those ten fields and the target, so one
 * binding object can be unbound only once.
 */
package com.bririno.home.location;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bririno.R;

import butterknife.internal.Utils;

public class SelectLocationActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind checks it for null to detect a repeat call, then clears it.
     */
    public SelectLocationActivity target;

    /**
     * The view passed in is the root searched for every id. All twelve views must sit inside it
     * with the listed types, or binding throws at the first mismatch and leaves the later fields
     * unset.
     */
    public SelectLocationActivity_ViewBinding(SelectLocationActivity selectLocationActivity, View view) {
        this.target = selectLocationActivity;
        // Looked up only to check that the view is present; the activity keeps no field for it
        AppCompatTextView tvChooseFromApp = Utils.castView(Utils.findRequiredView(view, R.id.tvChooseFromApp, "field 'tvChooseFromApp'"), R.id.tvChooseFromApp, "field 'tvChooseFromApp'", AppCompatTextView.class);
        // Example: if tvrecent_searches were absent, tvViewMore and tvViewMoreRecent would already
        // be assigned. The exception from findRequiredView would then leave every field after them
        // unassigned.
        selectLocationActivity.tvViewMore = Utils.castView(Utils.findRequiredView(view, R.id.tvViewMore, "field 'tvViewMore'"), R.id.tvViewMore, "field 'tvViewMore'", AppCompatTextView.class);
        selectLocationActivity.tvViewMoreRecent = Utils.castView(Utils.findRequiredView(view, R.id.tvViewMoreRecent, "field 'tvViewMoreRecent'"), R.id.tvViewMoreRecent, "field 'tvViewMoreRecent'", AppCompatTextView.class);
        selectLocationActivity.tvrecent_searches = Utils.castView(Utils.findRequiredView(view, R.id.tvrecent_searches, "field 'tvrecent_searches'"), R.id.tvrecent_searches, "field 'tvrecent_searches'", AppCompatTextView.class);
        selectLocationActivity.tvsaved_address = Utils.castView(Utils.findRequiredView(view, R.id.tvsaved_address, "field 'tvsaved_address'"), R.id.tvsaved_address, "field 'tvsaved_address'", AppCompatTextView.class);
        selectLocationActivity.img_back = Utils.castView(Utils.findRequiredView(view, R.id.img_back, "field 'img_back'"), R.id.img_back, "field 'img_back'", AppCompatImageView.class);
        selectLocationActivity.recyclerSavedAddress = Utils.castView(Utils.findRequiredView(view, R.id.recyclerSavedAddress, "field 'recyclerSavedAddress'"), R.id.recyclerSavedAddress, "field 'recyclerSavedAddress'", RecyclerView.class);
        selectLocationActivity.recyclerRecentAddresses = Utils.castView(Utils.findRequiredView(view, R.id.recyclerRecentAddresses, "field 'recyclerRecentAddresses'"), R.id.recyclerRecentAddresses, "field 'recyclerRecentAddresses'", RecyclerView.class);
        // Typed as AutoCompleteTextView, so the layout's edtlocationsearch element must be that
        // class or a subclass for castView to succeed.
        selectLocationActivity.edtlocationsearch = Utils.castView(Utils.findRequiredView(view, R.id.edtlocationsearch, "field 'edtlocationsearch'"), R.id.edtlocationsearch, "field 'edtlocationsearch'", AutoCompleteTextView.class);
        selectLocationActivity.constraint_map = Utils.castView(Utils.findRequiredView(view, R.id.constraint_map, "field 'constraint_map'"), R.id.constraint_map, "field 'constraint_map'", ConstraintLayout.class);
        selectLocationActivity.constraint_map_community = Utils.castView(Utils.findRequiredView(view, R.id.constraint_map_community, "field 'constraint_map_community'"), R.id.constraint_map_community, "field 'constraint_map_community'", ConstraintLayout.class);
        // Looked up only to check that the view is present; the activity keeps no field for it
        ConstraintLayout constraintMapCommunityChotabeta = Utils.castView(Utils.findRequiredView(view, R.id.constraint_map_community_chotabeta, "field 'constraint_map_community_chotabeta'"), R.id.constraint_map_community_chotabeta, "field 'constraint_map_community_chotabeta'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // Read into a local first, so the fields can still be cleared through it after target
        // itself is nulled.
        SelectLocationActivity selectLocationActivity = this.target;
        if (selectLocationActivity != null) {
            this.target = null;
            selectLocationActivity.tvViewMore = null;
            selectLocationActivity.tvViewMoreRecent = null;
            selectLocationActivity.tvrecent_searches = null;
            selectLocationActivity.tvsaved_address = null;
            selectLocationActivity.img_back = null;
            selectLocationActivity.recyclerSavedAddress = null;
            selectLocationActivity.recyclerRecentAddresses = null;
            // Only fields assigned in the constructor are cleared. The two presence-only lookups
            // kept no reference beyond the constructor.
            selectLocationActivity.edtlocationsearch = null;
            selectLocationActivity.constraint_map = null;
            selectLocationActivity.constraint_map_community = null;
            return;
        }
        // Thrown when unbind runs again after target was already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
