/*
 * Delete-button handler for UpdateTaskActivity that asks for confirmation in an AlertDialog titled
 * "Are you sure?". "Yes" passes this listener to ConfirmDeleteListener, which reads its activity
 * and task fields. "No" does nothing beyond the dialog closing.
 */
package com.bririno.dravora;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dravora.task.TaskItem;


public class DeleteClickListener implements View.OnClickListener {
    public final UpdateTaskActivity activity;
    public final TaskItem task;

    public DeleteClickListener(UpdateTaskActivity activity, TaskItem task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Are you sure?");
        builder.setPositiveButton("Yes", new ConfirmDeleteListener(this));
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        builder.create().show();
    }
}
