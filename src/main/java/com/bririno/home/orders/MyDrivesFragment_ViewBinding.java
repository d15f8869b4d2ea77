/*
 * Binds five views of the drives layout to MyDrivesFragment and releases them. The constructor
 * assigns tabLayoutMyOrders first, then the RecyclerView, the button, the empty-state panel and
 * the message text. Each comes through a required lookup that throws on a missing id or a wrong
 * type. unbind clears the same five fields and the target, and throws if called a second time.
 */
package com.bririno.home.orders;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bririno.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class MyDrivesFragment_ViewBinding implements Unbinder {
    public MyDrivesFragment target;

    /**
     * Runs inside ButterKnife.bind in onCreateView. It must finish before that method uses
     * tabLayoutMyOrders, recyclerMyOrders and btnShopNow, which stay null until assigned here.
     */
    public MyDrivesFragment_ViewBinding(MyDrivesFragment myOrdersFragment, View view) {
        this.target = myOrdersFragment;
        myOrdersFragment.tabLayoutMyOrders = Utils.castView(Utils.findRequiredView(view, R.id.tabLayoutMyOrders, "field 'tabLayoutMyOrders'"), R.id.tabLayoutMyOrders, "field 'tabLayoutMyOrders'", TabLayout.class);
        myOrdersFragment.recyclerMyOrders = Utils.castView(Utils.findRequiredView(view, R.id.recyclerMyOrders, "field 'recyclerMyOrders'"), R.id.recyclerMyOrders, "field 'recyclerMyOrders'", RecyclerView.class);
        myOrdersFragment.btnShopNow = Utils.castView(Utils.findRequiredView(view, R.id.btnShopNow, "field 'btnShopNow'"), R.id.btnShopNow, "field 'btnShopNow'", AppCompatButton.class);
        myOrdersFragment.clno_orders = Utils.castView(Utils.findRequiredView(view, R.id.clno_orders, "field 'clno_orders'"), R.id.clno_orders, "field 'clno_orders'", ConstraintLayout.class);
        myOrdersFragment.tvCartEmptyMsg = Utils.castView(Utils.findRequiredView(view, R.id.tvCartEmptyMsg, "field 'tvCartEmptyMsg'"), R.id.tvCartEmptyMsg, "field 'tvCartEmptyMsg'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local so the fields can be cleared after target is set to null, which is
        // what makes a repeat call throw.
        MyDrivesFragment myDrivesFragment = this.target;
        if (myDrivesFragment != null) {
            this.target = null;
            myDrivesFragment.tabLayoutMyOrders = null;
            myDrivesFragment.recyclerMyOrders = null;
            myDrivesFragment.btnShopNow = null;
            myDrivesFragment.clno_orders = null;
            myDrivesFragment.tvCartEmptyMsg = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
