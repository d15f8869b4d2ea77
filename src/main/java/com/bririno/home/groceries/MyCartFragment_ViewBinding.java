/*
 * Binds MyCartFragment's view fields from the inflated cart layout by id and clears them on
 * unbind. ButterKnife.bind in onCreateView constructs this class and returns it as the Unbinder
 * that onDestroyView calls.
 */
package com.bririno.home.groceries;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bririno.R;

import butterknife.internal.Utils;

public class MyCartFragment_ViewBinding implements Unbinder {
    public MyCartFragment target;

    public MyCartFragment_ViewBinding(MyCartFragment target, View view) {
        this.target = target;

        // findRequiredView throws if the layout lacks the id, and castView throws if the view is
        // not of the given class, so a layout change shows up at bind time.
        target.recyclerMyCart = Utils.castView(Utils.findRequiredView(view, R.id.recyclerMyCart, "field 'recyclerMyCart'"), R.id.recyclerMyCart, "field 'recyclerMyCart'", RecyclerView.class);
        target.clnocart = Utils.castView(Utils.findRequiredView(view, R.id.clnocart, "field 'clnocart'"), R.id.clnocart, "field 'clnocart'", ConstraintLayout.class);
        // swipeRefresh is looked up and type-checked but only kept in a local, so the layout must
        // still contain a ConstraintLayout with this id.
        ConstraintLayout swipeRefresh = Utils.castView(Utils.findRequiredView(view, R.id.swipeRefresh, "field 'swipeRefresh'"), R.id.swipeRefresh, "field 'swipeRefresh'", ConstraintLayout.class);
        target.btnShopNow = Utils.castView(Utils.findRequiredView(view, R.id.btnShopNow, "field 'btnShopNow'"), R.id.btnShopNow, "field 'btnShopNow'", AppCompatButton.class);
        target.relative_pay = Utils.castView(Utils.findRequiredView(view, R.id.relative_pay, "field 'relative_pay'"), R.id.relative_pay, "field 'relative_pay'", RelativeLayout.class);
        target.toolbar_clear = Utils.castView(Utils.findRequiredView(view, R.id.toolbar_clear, "field 'toolbar_clear'"), R.id.toolbar_clear, "field 'toolbar_clear'", AppCompatTextView.class);
        target.text_dollars = Utils.castView(Utils.findRequiredView(view, R.id.text_dollars, "field 'text_dollars'"), R.id.text_dollars, "field 'text_dollars'", TextView.class);
        target.textQuantity = Utils.castView(Utils.findRequiredView(view, R.id.text_invoice, "field 'textQuantity'"), R.id.text_invoice, "field 'textQuantity'", TextView.class);
        target.txtcontinue = Utils.castView(Utils.findRequiredView(view, R.id.txtcontinue, "field 'txtcontinue'"), R.id.txtcontinue, "field 'txtcontinue'", TextView.class);
    }

    @Override
    public void unbind() {
        MyCartFragment target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code still holding the fragment, such as a delayed setupCartList, finds
        // these views null.
        target.recyclerMyCart = null;
        target.clnocart = null;
        target.btnShopNow = null;
        target.relative_pay = null;
        target.toolbar_clear = null;
        target.text_dollars = null;
        target.textQuantity = null;
        target.txtcontinue = null;
    }
}
