package app.dravora.task;

import android.os.AsyncTask;

import com.bririno.dravora.DravoRaTaskV2Fragmnet;

/**
 * Updates one edited task on a background thread; onPostExecute adds nothing, so no list or view
 * is refreshed after the update.
 */
public class TaskSaveTask extends AsyncTask<Void,Void,Void> {
    public final TaskItem task;
    public final DravoRaTaskV2Fragmnet fragment;

    public TaskSaveTask(DravoRaTaskV2Fragmnet taskfragmnet, TaskItem task) {
        this.fragment = taskfragmnet;
        this.task = task;
    }

    @Override
    public Void doInBackground(Void... param) {

        // Context comes from the fragment, so fragment.context must still be set when this runs.
        AppDatabaseHolder.getInstance(fragment.context).database.taskDao()
                .update(task);
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
    }
}
