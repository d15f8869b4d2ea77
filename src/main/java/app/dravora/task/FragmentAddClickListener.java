/*
 * Handles the add button inside the task fragment hosted by HomeActivity. It follows the same
 * branches as the activity version, but instead of finishing, the last two branches move on to a
 * summary fragment.
 */
package app.dravora.task;

import es.dmoral.toasty.Toasty;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bririno.home.DriveMeSummaryFragmnet;
import com.bririno.home.HomeActivity;
import com.bririno.dravora.DravoRaTaskV2Fragmnet;

public final class FragmentAddClickListener implements View.OnClickListener {
    public final DravoRaTaskV2Fragmnet fragment;

    public FragmentAddClickListener(DravoRaTaskV2Fragmnet dravoRaTaskV2Fragmnet) {
        this.fragment = dravoRaTaskV2Fragmnet;
    }

    @Override
    public final void onClick(View view) {
        DravoRaTaskV2Fragmnet fragment = this.fragment;
        boolean isTitleEmpty = fragment.tvTaskTitle.getText().toString().isEmpty();
        // fragment.context is used as both the system-service source and, in the casts below, a
        // HomeActivity. Any other context type would make those casts throw.
        fragment.inputMethodManager = (InputMethodManager) fragment.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        fragment.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Empty title and no tasks: only a warning, and the fragment stays.
        if (isTitleEmpty && fragment.tasks.size() <= 0) {
            Toasty.error((HomeActivity) fragment.context, "Please enter Task Title", Toast.LENGTH_LONG).show();
        } else if (isTitleEmpty && fragment.tasks.size() > 0) {
            // Empty title with tasks present: go straight to the summary without saving.
            fragment.showSummary(new DriveMeSummaryFragmnet());
        } else {
            fragment.taskTitle = fragment.tvTaskTitle.getText().toString();
            TaskItem taskItem = new TaskItem();
            fragment.tvTaskTitle.setText(null);
            taskItem.title = fragment.taskTitle;
            // The save runs on the AsyncTask executor while the list is updated at once, so the
            // row shows before the write completes.
            AsyncTask.execute(new TaskSaveRunnable(fragment, taskItem));
            fragment.tasks.add(taskItem);
            fragment.tasksAdapter = new TaskAdapter((HomeActivity) fragment.context, fragment.tasks,
                    position -> fragment.onItemSelected(position), fragment.tvAddTask,
                    position -> fragment.onQuantityChanged(position));
            fragment.recyclerTasks.setAdapter(fragment.tasksAdapter);
            // For example, after adding to 2 existing tasks, the count becomes 3 and the label
            // reads "3 Tasks Added".
            fragment.taskCount = fragment.tasks.size();
            fragment.tvtasksAdded.setText(fragment.taskCount + " Tasks Added");
            fragment.showSummary(new DriveMeSummaryFragmnet());
        }
    }
}
