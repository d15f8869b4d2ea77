/*
 * Removes one task in two steps: a background database delete, then a main-thread update of the
 * adapter's list and the delete callback.
 */
package app.dravora.task;

import android.os.AsyncTask;

import com.bririno.dravora.AppDatabase;

/**
 * Deletes the row by its id, then removes the same position from the adapter's list.
 */
public class RemoveTaskAsync extends AsyncTask<Void, Void, Void> {


    public final TaskAdapter adapter;
    public final TaskItem task;

    public final int position;

    public RemoveTaskAsync(TaskAdapter taskAdapter, TaskItem task, int pos) {
        this.adapter = taskAdapter;
        this.task = task;
        this.position = pos;
    }

    @Override
    public Void doInBackground(Void... voids) {

        AppDatabase db = AppDatabaseHolder.getInstance(adapter.context).database;
        TaskDao taskDao = db.taskDao();
        taskDao.delete(task);

        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        // The list is changed only after the database delete has finished, because onPostExecute
        // runs after doInBackground returns.
        adapter.tasks.remove(position);
        adapter.notifyDataSetChanged();
        // The callback receives the removed position, and runs after the list has already shrunk.
        adapter.deleteCallback.onQuantityChanged(position);
    }

}
