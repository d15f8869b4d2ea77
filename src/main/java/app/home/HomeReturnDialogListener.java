/*
 * A dialog button handler for the maps fragment. It cancels the dialog and restarts
 * `HomeActivity`, ignoring which button was pressed.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.bririno.home.DriveMeMapsFragment;
import com.bririno.home.HomeActivity;

public class HomeReturnDialogListener implements DialogInterface.OnClickListener {
    public final DriveMeMapsFragment fragment;

    public HomeReturnDialogListener(DriveMeMapsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        Intent intent = new Intent(fragment.context, HomeActivity.class);
        // `CLEAR_TOP` brings an existing `HomeActivity` in the task forward and removes the
        // activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
    }
}
