/*
 * Creates a new task from the given title, detail and note on a background thread, stores it, then
 * shows a "Saved" toast. The activity stays open.
 */
package app.dravora.task;

import android.os.AsyncTask;
import android.widget.Toast;

import com.bririno.dravora.AddTaskActivity;
import com.bririno.dravora.AppDatabase;

public class SaveTaskAsync extends AsyncTask<Void, Void, Void> {
    public final AddTaskActivity activity;
    public final String title;
    public final String detail;
    public final String note;

    public SaveTaskAsync(AddTaskActivity activity, String title, String detail, String note) {
        this.activity = activity;
        this.title = title;
        this.detail = detail;
        this.note = note;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // taskId stays 0, so Room's autoGenerate assigns a new id on insert.
        TaskItem taskItem = new TaskItem();
        taskItem.title = title;
        taskItem.detail = detail;
        taskItem.note = note;
        // New tasks always start as not completed.
        taskItem.completed = false;
        AppDatabase db = AppDatabaseHolder.getInstance(activity.getApplicationContext()).database;
        TaskDao taskDao = db.taskDao();
        taskDao.insert(taskItem);

        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        // Runs on the main thread after the insert has returned.
        Toast.makeText(activity.getApplicationContext(), "Saved", Toast.LENGTH_LONG).show();

    }
}
