package com.bririno.dravora;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

import app.dravora.task.TaskItem;

import g.b.k.i_2;

/**
 * Asks for confirmation before deleting the task; ConfirmDeleteListener performs the delete.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final UpdateTaskActivity activity;
    public final TaskItem task;

    public DeleteClickListener(UpdateTaskActivity activity, TaskItem task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        i_2.a builder = new i_2.a(activity);
        AlertController.b controller = builder.a;
        controller.d = "Are you sure?";
        controller.g = "Yes";
        controller.h = new ConfirmDeleteListener(this);
        controller.i = "No";
        // This handler is empty, so choosing it deletes nothing.
        controller.j = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        };

        builder.a().show();
    }
}
