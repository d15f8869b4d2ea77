/*
 * Forwards a tap on a row's edit control to the adapter's edit callback, passing the row position
 * captured when the row was bound.
 */
package app.dravora.task;

import android.view.View;

public class EditTaskClickListener implements View.OnClickListener {
    public final TaskAdapter adapter;


    public final int position;

    public EditTaskClickListener(TaskAdapter taskAdapter, int position) {
        adapter = taskAdapter;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        // The position is fixed at bind time, and the adapter rebinds rows after a list change.
        adapter.editCallback.onItemSelected(position);
    }
}
