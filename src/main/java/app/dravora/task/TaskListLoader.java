/*
 * Loads every stored task from the Room database off the main thread, then rebuilds the fragment's
 * task list UI on the main thread. onPostExecute swaps in the loaded list, shows the RecyclerView,
 * updates the count label and installs a new TaskAdapter. That adapter is wired to
 * TaskBindListener and TaskCountListener, both of which reach the fragment through this loader.
 */
package app.dravora.task;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.bririno.dravora.DravoRaTaskV2Fragmnet;

import java.util.ArrayList;

public class TaskListLoader extends AsyncTask<Void,Void,ArrayList<TaskItem>> {
    public final DravoRaTaskV2Fragmnet fragment;

    public TaskListLoader(DravoRaTaskV2Fragmnet fragment) {
        this.fragment = fragment;
    }

    @Override
    public ArrayList<TaskItem> doInBackground(Void... param) {

        // Runs on AsyncTask's background thread, so the DAO query stays off the main thread. The
        // result is cast to ArrayList.
        return (ArrayList<TaskItem>) AppDatabaseHolder.getInstance(fragment.context).database.taskDao()
                .getAll();
    }

    @Override
    public void onPostExecute(ArrayList<TaskItem> result) {
        super.onPostExecute(result);
        // Empties the old list object before the field is pointed at the new one, so any earlier
        // adapter still holding the old list sees it as empty.
        fragment.tasks.clear();
        fragment.tasks = result;
        Log.d("alexs tasklist",fragment.tasks + "  ");
        fragment.recyclerTasks.setVisibility(View.VISIBLE);
        fragment.taskCount = fragment.tasks.size();
        fragment.tvtasksAdded.setText(fragment.taskCount + " Tasks Added");
        // A new adapter is created on each load, bound to the newly loaded list, the add button
        // and listeners that go through this loader.
        fragment.tasksAdapter = new TaskAdapter(fragment.context, fragment.tasks, new TaskBindListener(this), fragment.tvAddTask, new TaskCountListener(this));
        fragment.recyclerTasks.setAdapter(fragment.tasksAdapter);
    }
}
