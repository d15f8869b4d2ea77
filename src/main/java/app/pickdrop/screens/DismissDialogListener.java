/*
 * Dialog button handler that only dismisses its dialog; the SettingsFragment passed to the
 * constructor is not kept.
 */
package app.pickdrop.screens;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(SettingsFragment owner) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
