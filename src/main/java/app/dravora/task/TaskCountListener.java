/*
 * Count listener handed to the adapter by TaskListLoader. It updates the fragment's task counter
 * and label through the loader.
 */
package app.dravora.task;

import app.address.QuantityListener;

public class TaskCountListener implements QuantityListener {
   public final TaskListLoader loader;
    public TaskCountListener(TaskListLoader activity) {
        this.loader = activity;
    }

    @Override
    public void onQuantityChanged(int quantity) {
        // The quantity parameter is unused. The count comes from tasks.size() each time.
        loader.fragment.taskCount = loader.fragment.tasks.size();
        loader.fragment.tvtasksAdded.setText(loader.fragment.taskCount + " Tasks Added");
    }
}
