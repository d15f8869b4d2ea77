/*
 * Copies edited title, detail, note and the checkbox state into an existing task, writes it by id
 * on a background thread, then shows "Updated" and closes the screen.
 */
package app.dravora.task;

import android.os.AsyncTask;
import android.widget.Toast;

import com.bririno.dravora.AppDatabase;
import com.bririno.dravora.UpdateTaskActivity;

public class UpdateTaskAsync extends AsyncTask<Void, Void, Void> {
    public final UpdateTaskActivity activity;
    public final TaskItem task;
    public final String title;
    public final String detail;
    public final String note;

    public UpdateTaskAsync(UpdateTaskActivity activity, TaskItem task, String title, String detail, String note) {
        this.activity = activity;
        this.task = task;
        this.title = title;
        this.detail = detail;
        this.note = note;
    }

    @Override
    public Void doInBackground(Void... voids) {

        // The caller's TaskItem object itself is changed, so any other reference to it sees the
        // new values.
        task.title = title;
        task.detail = detail;
        task.note = note;
        // The completed flag comes from the activity's checkbox when the task runs, not from a
        // constructor argument.
        task.completed = activity.finishedCheckBox.isChecked();
        AppDatabase db = AppDatabaseHolder.getInstance(activity.getApplicationContext()).database;
        TaskDao taskDao = db.taskDao();
        // The row is matched by task.taskId, so the task must be one that was loaded or inserted
        // already.
        taskDao.update(task);

        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        super.onPostExecute(unused);

        // On the main thread, after the update has returned.
        Toast.makeText(activity.getApplicationContext(), "Updated", Toast.LENGTH_LONG).show();
        activity.finish();

    }
}
