/*
 * Connects the activity's view fields to the views in its layout and later clears them. The
 * constructor looks up each view by id in source, checks its type and assigns it to the matching
 * field of target, and findRequiredView fails when a view is absent. unbind sets all seven fields
 * and the target reference to null, so a second call throws IllegalStateException.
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

public class DravoRaTaskV2Activity_ViewBinding implements Unbinder {
  public DravoRaTaskV2Activity target;

  /**
   * The description strings name the field in the error raised when a view is missing or has the
   * wrong type.
   */
  public DravoRaTaskV2Activity_ViewBinding(DravoRaTaskV2Activity target, View source) {
    this.target = target;

    target.tvTaskTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTaskTitle, "field 'tvTaskTitle'"), R.id.tvTaskTitle, "field 'tvTaskTitle'", AppCompatEditText.class);
    target.mainPager = Utils.castView(Utils.findRequiredView(source, R.id.mainPager, "field 'mainPager'"), R.id.mainPager, "field 'mainPager'", ViewPager.class);
    target.mainPagerIndicator = Utils.castView(Utils.findRequiredView(source, R.id.mainViewPagerCountDots, "field 'mainPagerIndicator'"), R.id.mainViewPagerCountDots, "field 'mainPagerIndicator'", CirclePageIndicator.class);
    target.tvAddTask = Utils.castView(Utils.findRequiredView(source, R.id.tvAddTask, "field 'tvAddTask'"), R.id.tvAddTask, "field 'tvAddTask'", AppCompatTextView.class);
    target.recyclerTasks = Utils.castView(Utils.findRequiredView(source, R.id.recyclerTasks, "field 'recyclerTasks'"), R.id.recyclerTasks, "field 'recyclerTasks'", RecyclerView.class);
    target.btnSaveTasks = Utils.castView(Utils.findRequiredView(source, R.id.btnSaveTasks, "field 'btnSaveTasks'"), R.id.btnSaveTasks, "field 'btnSaveTasks'", AppCompatButton.class);
    target.tvtasksAdded = Utils.castView(Utils.findRequiredView(source, R.id.tvtasksAdded, "field 'tvtasksAdded'"), R.id.tvtasksAdded, "field 'tvtasksAdded'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    DravoRaTaskV2Activity target = this.target;
    // Guards against unbinding twice, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskTitle = null;
    target.mainPager = null;
    target.mainPagerIndicator = null;
    target.tvAddTask = null;
    target.recyclerTasks = null;
    target.btnSaveTasks = null;
    target.tvtasksAdded = null;
  }
}
