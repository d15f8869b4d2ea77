/*
 * Connects five views of an inflated layout to fields of SeePickDropLocationFragment and clears
 * them again. The constructor looks up each view by id and assigns it, and unbind nulls the same
 * five fields plus the target, so the fragment lets go of its view references.
 */
package com.bririno.home.location;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.bririno.R;

import butterknife.internal.Utils;

public class SeePickDropLocationFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind runs. Once it is null, the binding counts as spent.
     */
    public SeePickDropLocationFragment target;

    public SeePickDropLocationFragment_ViewBinding(SeePickDropLocationFragment seePickDropLocationFragment, View view) {
        this.target = seePickDropLocationFragment;
        // Each lookup throws through Butter Knife's Utils when the id is absent or the view has
        // another type. A layout missing btnConfirmPickDrop therefore stops binding before any
        // text view is assigned.
        seePickDropLocationFragment.btnConfirmPickDrop = Utils.castView(Utils.findRequiredView(view, R.id.btnConfirmPickDrop, "field 'btnConfirmPickDrop'"), R.id.btnConfirmPickDrop, "field 'btnConfirmPickDrop'", AppCompatButton.class);
        seePickDropLocationFragment.tvSourceLocAdd = Utils.castView(Utils.findRequiredView(view, R.id.tvSourceLocAdd, "field 'tvSourceLocAdd'"), R.id.tvSourceLocAdd, "field 'tvSourceLocAdd'", AppCompatTextView.class);
        seePickDropLocationFragment.tvDestLocAdd = Utils.castView(Utils.findRequiredView(view, R.id.tvDestLocAdd, "field 'tvDestLocAdd'"), R.id.tvDestLocAdd, "field 'tvDestLocAdd'", AppCompatTextView.class);
        seePickDropLocationFragment.tvSourceLoc = Utils.castView(Utils.findRequiredView(view, R.id.tvSourceLoc, "field 'tvSourceLoc'"), R.id.tvSourceLoc, "field 'tvSourceLoc'", AppCompatTextView.class);
        seePickDropLocationFragment.tvDestLoc = Utils.castView(Utils.findRequiredView(view, R.id.tvDestLoc, "field 'tvDestLoc'"), R.id.tvDestLoc, "field 'tvDestLoc'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SeePickDropLocationFragment seePickDropLocationFragment = this.target;
        if (seePickDropLocationFragment != null) {
            this.target = null;
            seePickDropLocationFragment.btnConfirmPickDrop = null;
            seePickDropLocationFragment.tvSourceLocAdd = null;
            seePickDropLocationFragment.tvDestLocAdd = null;
            seePickDropLocationFragment.tvSourceLoc = null;
            seePickDropLocationFragment.tvDestLoc = null;
            return;
        }
        // Reached on a second unbind, because the first one already set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
