/*
 * Handles the add button on the task activity. An empty title either shows a warning or closes the
 * screen with the current list. A typed title is stored in the database, added to the in-memory
 * list and shown before the screen closes. The activity's task list, adapter, count label and
 * title field are shared state that this listener reads and replaces, and it does not wait for the
 * database write to finish.
 */
package app.dravora.task;

import es.dmoral.toasty.Toasty;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bririno.dravora.DravoRaTaskV2Activity;

public final class AddTaskClickListener implements View.OnClickListener {
    public final DravoRaTaskV2Activity activity;

    public AddTaskClickListener(DravoRaTaskV2Activity dravoRaTaskV2Activity) {
        this.activity = dravoRaTaskV2Activity;
    }

    @Override
    public final void onClick(View view) {
        DravoRaTaskV2Activity activity = this.activity;
        // Read before the field is cleared below, so the branch is chosen from what the user
        // typed.
        boolean isTitleEmpty = activity.tvTaskTitle.getText().toString().isEmpty();
        activity.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden on every branch, including the warning branch.
        activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Empty title and no tasks yet: only the warning toast appears, and the activity stays
        // open.
        if (isTitleEmpty && activity.tasks.size() <= 0) {
            Toasty.error(activity, "Please enter Task Name", Toast.LENGTH_LONG).show();
        } else if (isTitleEmpty && activity.tasks.size() > 0) {
            // Empty title but tasks already listed: for example, 3 tasks gives "3 Tasks Added",
            // then the activity returns result code 4 and closes without saving anything.
            activity.taskCount = activity.tasks.size();
            activity.tvtasksAdded.setText(activity.taskCount + " Tasks Added");
            activity.setResult(4);
            activity.finish();
        } else {
            activity.taskTitle = activity.tvTaskTitle.getText().toString();
            TaskItem taskItem = new TaskItem();
            activity.tvTaskTitle.setText(null);
            taskItem.title = activity.taskTitle;
            // The insert runs on the AsyncTask executor, because the Room builder here does not
            // allow main-thread queries. The list below is updated at once, without waiting for
            // the write.
            AsyncTask.execute(new InsertTaskRunnable(activity, taskItem));
            activity.tasks.add(taskItem);
            // A new adapter is built over the same list, so the appended item appears.
            activity.adapter = new TaskAdapter(activity, activity.tasks,
                    position -> activity.onItemSelected(position), activity.tvAddTask,
                    position -> activity.onQuantityChanged(position));
            activity.recyclerTasks.setAdapter(activity.adapter);
            activity.taskCount = activity.tasks.size();
            activity.tvtasksAdded.setText(activity.taskCount + " Tasks Added");
            activity.setResult(4);
            activity.finish();
        }
    }
}
