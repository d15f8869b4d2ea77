/*
 * Writes an already-changed task back to the database by id on a background thread, with no toast
 * and no screen change.
 */
package app.dravora.task;

import android.os.AsyncTask;

import com.bririno.dravora.AppDatabase;
import com.bririno.dravora.DravoRaTaskV2Activity;

public class UpdateTaskSilentAsync extends AsyncTask<Void, Void, Void> {
    public final DravoRaTaskV2Activity activity;
    public final TaskItem task;

    public UpdateTaskSilentAsync(DravoRaTaskV2Activity activity, TaskItem task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public Void doInBackground(Void... voids) {

        AppDatabase db = AppDatabaseHolder.getInstance(activity.getApplicationContext()).database;
        TaskDao taskDao = db.taskDao();
        // Room's update matches by primary key; a task whose id matches no row is left unwritten.
        taskDao.update(task);

        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        // Nothing more happens on completion, so callers get no signal that the write finished.
        super.onPostExecute(unused);
    }
}
