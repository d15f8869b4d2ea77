package app.orders;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Dismisses the given bottom sheet on any tap.
 */
public class DismissDialogListener implements View.OnClickListener{
    public final BottomSheetDialog dialog;

    public DismissDialogListener(PastDrivesAdapter fragment, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
