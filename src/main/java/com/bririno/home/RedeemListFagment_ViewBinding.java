/*
 * Copies the reward RecyclerView from a root view into RedeemListFagment and nulls it on unbind.
 */
package com.bririno.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;

public class RedeemListFagment_ViewBinding implements Unbinder {
    public RedeemListFagment target;

    public RedeemListFagment_ViewBinding(RedeemListFagment target, View source) {
        this.target = target;

        // Throws if the id is absent from source or the view is not a RecyclerView.
        target.recycler_rewards = Utils.castView(Utils.findRequiredView(source, R.id.recycler_rewards, "field 'recycler_rewards'"), R.id.recycler_rewards, "field 'recycler_rewards'", RecyclerView.class);

    }


    @Override
    public void unbind() {
        RedeemListFagment target = this.target;
        // A second unbind throws here, because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_rewards = null;

    }
}
