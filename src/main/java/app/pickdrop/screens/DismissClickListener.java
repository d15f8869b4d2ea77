/*
 * A dialog button handler that only dismisses the dialog; the SettingsFragment passed to the
 * constructor is not stored.
 */
package app.pickdrop.screens;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(SettingsFragment owner) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
