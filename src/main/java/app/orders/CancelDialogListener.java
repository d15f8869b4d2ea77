/*
 * Click listener that dismisses the bottom-sheet dialog it was built with, whichever view was
 * tapped; the adapter argument is not stored.
 */
package app.orders;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CancelDialogListener implements View.OnClickListener{
    public final BottomSheetDialog dialog;

    public CancelDialogListener(PastDrivesAdapter fragment, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
