/*
 * Same selection handling as FragmentBindListener, but it reaches the fragment through the
 * TaskListLoader that created the adapter.
 */
package app.dravora.task;

import app.address.SelectionListener;

public class TaskBindListener implements SelectionListener {

    public final TaskListLoader loader;
    public TaskBindListener(TaskListLoader activity) {
        this.loader = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // position must be within loader.fragment.tasks, the list the loader installed, or get
        // throws IndexOutOfBoundsException.
        loader.fragment.tvTaskTitle.setText(loader.fragment.tasks.get(position).title);
        loader.fragment.tvAddTask.setText("Update");
        // The position is stored as a String tag, for example "0".
        loader.fragment.tvAddTask.setTag("" + position);
    }
}
