/*
 * Loads every stored task on a background thread into the activity's task list, then shows the
 * list with a new adapter and updates the count label on the main thread.
 */
package app.dravora.task;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import app.address.QuantityListener;
import app.address.SelectionListener;

import com.bririno.dravora.AppDatabase;
import com.bririno.dravora.DravoRaTaskV2Activity;

import java.util.ArrayList;

public class LoadTasksAsync extends AsyncTask<Void, Void, ArrayList<TaskItem>> {
    public final DravoRaTaskV2Activity activity;

    public LoadTasksAsync(DravoRaTaskV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public ArrayList<TaskItem> doInBackground(Void... voids) {
        AppDatabase db = AppDatabaseHolder.getInstance(activity.getApplicationContext()).database;
        TaskDao taskDao = db.taskDao();
        // The activity's list is replaced here, off the main thread. Later code reads
        // activity.tasks rather than the returned value.
        activity.tasks = (ArrayList<TaskItem>) taskDao.getAll();

        return activity.tasks;
    }

    @Override
    public void onPostExecute(ArrayList<TaskItem> taskItems) {
        super.onPostExecute(taskItems);
        Log.d("robins tasklist", activity.tasks + "  ");
        activity.recyclerTasks.setVisibility(View.VISIBLE);
        // For example, 5 stored rows give the label "5 Tasks Added"; an empty table gives "0 Tasks
        // Added".
        activity.taskCount = activity.tasks.size();
        activity.tvtasksAdded.setText(activity.taskCount + " Tasks Added");
        // The selection and quantity callbacks forward row positions to the activity's own
        // handlers.
        activity.adapter = new TaskAdapter(activity, activity.tasks,
                new SelectionListener() {
                    @Override
                    public void onItemSelected(int position) {
                        activity.onItemSelected(position);
                    }
                }, activity.tvAddTask, new QuantityListener() {
            @Override
            public void onQuantityChanged(int position) {
                activity.onQuantityChanged(position);
            }
        });

        activity.recyclerTasks.setAdapter(activity.adapter);

    }
}
