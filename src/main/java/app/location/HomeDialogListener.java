/*
 * Dialog button handler that cancels the dialog and returns the user to HomeActivity, launched
 * from the fragment's context.
 */
package app.location;

import android.content.DialogInterface;
import android.content.Intent;

import com.bririno.home.HomeActivity;
import com.bririno.home.location.SeePickDropLocationFragment;

public class HomeDialogListener implements DialogInterface.OnClickListener {

    public final SeePickDropLocationFragment fragment;

    public HomeDialogListener(SeePickDropLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        Intent intent = new Intent(fragment.context, HomeActivity.class);
        // CLEAR_TOP finishes any activities above an existing HomeActivity in the task instead of
        // stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
    }
}
