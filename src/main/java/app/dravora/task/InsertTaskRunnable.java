/*
 * Inserts one task through the shared Room database. It is meant to run on a background executor,
 * as the activity's add handler does with AsyncTask.execute.
 */
package app.dravora.task;

import com.bririno.dravora.AppDatabase;
import com.bririno.dravora.DravoRaTaskV2Activity;

public class InsertTaskRunnable implements Runnable {
    public final DravoRaTaskV2Activity activity;
    public final TaskItem task;

    public InsertTaskRunnable(DravoRaTaskV2Activity activity, TaskItem task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        AppDatabase db = AppDatabaseHolder.getInstance(activity.getApplicationContext()).database;
        TaskDao taskDao = db.taskDao();
        taskDao.insert(task);
    }
}
