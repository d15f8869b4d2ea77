/*
 * Click handler that dismisses the fragment's cancel sheet.
 */
package app.detail;

import android.view.View;

/** Closes the cancel-reason sheet. */
public class CloseDialogClickListener implements View.OnClickListener {
    public final LiveTrackFragment fragment;

    public CloseDialogClickListener(LiveTrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The field may be null; in that case the check turns the tap into a no-op instead of a
        // crash.
        if (fragment.cancelDialog != null) {
            fragment.cancelDialog.dismiss();
        }
    }
}
