package app.dravora.task;

import com.bririno.dravora.DravoRaTaskV2Fragmnet;

/**
 * Runs the insert on whatever thread calls run(); nothing here switches threads.
 */
public class TaskSaveRunnable implements Runnable {
    public final TaskItem task;
    public final DravoRaTaskV2Fragmnet fragment;

    public TaskSaveRunnable(DravoRaTaskV2Fragmnet fragment, TaskItem task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void run() {
        // Relies on fragment.context being set when run() executes.
        AppDatabaseHolder.getInstance(fragment.context).database.taskDao()
                .insert(task);
    }
}
