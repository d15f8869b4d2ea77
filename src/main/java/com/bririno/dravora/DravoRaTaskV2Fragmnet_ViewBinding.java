/*
 * Butter Knife style binder that finds the seven views DravoRaTaskV2Fragmnet needs in its inflated
 * layout and assigns them to the fragment's public fields; unbind clears them again. Each lookup
 * goes through findRequiredView and castView, which throw if an id is missing from the layout or
 * the view has a different type.
 */
package com.bririno.dravora;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririno.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Holds the fragment only until unbind, and that field doubles as the marker of whether the
 * bindings are still live.
 */
public class DravoRaTaskV2Fragmnet_ViewBinding implements Unbinder {
    public DravoRaTaskV2Fragmnet fragment;

    public DravoRaTaskV2Fragmnet_ViewBinding(DravoRaTaskV2Fragmnet fragmnetSample, View source) {
        this.fragment = fragmnetSample;
        // Each line pairs a layout id with a field, and the quoted field name appears only in the
        // error message a failed lookup produces.
        fragmnetSample.tvTaskTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTaskTitle, "field 'tvTaskTitle'"), R.id.tvTaskTitle, "field 'tvTaskTitle'", AppCompatEditText.class);
        fragmnetSample.mainPager = Utils.castView(Utils.findRequiredView(source, R.id.mainPager, "field 'mainPager'"), R.id.mainPager, "field 'mainPager'", ViewPager.class);
        fragmnetSample.mainPagerIndicator = Utils.castView(Utils.findRequiredView(source, R.id.mainViewPagerCountDots, "field 'mainPagerIndicator'"), R.id.mainViewPagerCountDots, "field 'mainPagerIndicator'", CirclePageIndicator.class);
        fragmnetSample.tvAddTask = Utils.castView(Utils.findRequiredView(source, R.id.tvAddTask, "field 'tvAddTask'"), R.id.tvAddTask, "field 'tvAddTask'", AppCompatTextView.class);
        fragmnetSample.recyclerTasks = Utils.castView(Utils.findRequiredView(source, R.id.recyclerTasks, "field 'recyclerTasks'"), R.id.recyclerTasks, "field 'recyclerTasks'", RecyclerView.class);
        fragmnetSample.btnSaveTasks = Utils.castView(Utils.findRequiredView(source, R.id.btnSaveTasks, "field 'btnSaveTasks'"), R.id.btnSaveTasks, "field 'btnSaveTasks'", AppCompatButton.class);
        fragmnetSample.tvtasksAdded = Utils.castView(Utils.findRequiredView(source, R.id.tvtasksAdded, "field 'tvtasksAdded'"), R.id.tvtasksAdded, "field 'tvtasksAdded'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        DravoRaTaskV2Fragmnet target = fragment;
        // unbind works once; a second call finds fragment already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views, so the binder no longer references the fragment.
        fragment = null;

        // Nulling each view field drops the fragment's references to the views of the destroyed
        // layout.
        target.tvTaskTitle = null;
        target.mainPager = null;
        target.mainPagerIndicator = null;
        target.tvAddTask = null;
        target.recyclerTasks = null;
        target.btnSaveTasks = null;
        target.tvtasksAdded = null;
    }
}
