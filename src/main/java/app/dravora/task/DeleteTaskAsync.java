/*
 * Deletes one task from the database off the main thread, then shows a "Deleted" toast and closes
 * the update screen.
 */
package app.dravora.task;

import android.os.AsyncTask;
import android.widget.Toast;

import com.bririno.dravora.AppDatabase;
import com.bririno.dravora.UpdateTaskActivity;

public class DeleteTaskAsync extends AsyncTask<Void, Void, Void> {
    public final UpdateTaskActivity activity;
    public final TaskItem task;

    public DeleteTaskAsync(UpdateTaskActivity activity, TaskItem task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public Void doInBackground(Void... voids) {

        // The shared holder is used, so this delete goes to the same database the other task
        // classes use.
        AppDatabase db = AppDatabaseHolder.getInstance(activity.getApplicationContext()).database;
        TaskDao taskDao = db.taskDao();
        // Matches by taskId, so other tasks with the same title stay.
        taskDao.delete(task);

        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        // onPostExecute runs on the main thread, which lets it show the toast and finish the
        // activity.
        super.onPostExecute(unused);
        Toast.makeText(activity.getApplicationContext(), "Deleted", Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
