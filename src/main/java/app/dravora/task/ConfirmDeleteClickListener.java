/*
 * Asks the user to confirm before deleting a task row. On confirmation it resets the adapter's add
 * label and starts a background delete of the task at the bound position.
 */
package app.dravora.task;

import android.view.View;

import app.address.CartListener;
import app.auth2.ConfirmDialog;

public class ConfirmDeleteClickListener implements View.OnClickListener {
    public final TaskAdapter adapter;
    public final int position;

    public ConfirmDeleteClickListener(TaskAdapter taskAdapter, int position) {
        adapter = taskAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {


        ConfirmDialog confirmDialog = new ConfirmDialog(adapter.context, 1);
        confirmDialog.showConfirm("Delete Added Task?", "Are your Sure You Want to Delete this Task.", "", new CartListener() {
            @Override
            public void onCartUpdated() {
                // The label and its "-1" tag are reset before the delete starts.
                adapter.addTaskView.setText("Add more items +");
                adapter.addTaskView.setTag("-1");
                // If the position is outside the list, get throws. The exception is only printed,
                // nothing is deleted, and the dialog still closes below.
                try {
                    TaskItem task = adapter.tasks.get(position);
                    new RemoveTaskAsync(adapter, task, position).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                confirmDialog.close();
            }

            @Override
            public void onCartCleared() {
            }
        });


    }
}
