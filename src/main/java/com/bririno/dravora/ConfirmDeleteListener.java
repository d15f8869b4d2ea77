/*
 * Positive-button handler for the delete confirmation dialog: it starts DeleteTaskAsync with the
 * activity and task held by the DeleteClickListener it was built with.
 */
package com.bririno.dravora;

import android.content.DialogInterface;

import app.dravora.task.DeleteTaskAsync;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener deleteClickListener;

    public ConfirmDeleteListener(DeleteClickListener listener) {
        deleteClickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        new DeleteTaskAsync(deleteClickListener.activity, deleteClickListener.task).execute();
    }
}
