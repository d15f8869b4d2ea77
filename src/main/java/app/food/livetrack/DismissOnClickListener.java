/*
 * Closes the cancel-reason sheet when its view is tapped; the activity reference is held but not
 * used.
 */
package app.food.livetrack;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bririno.home.food.livetrack.FoodLiveTrackActivity;

/** Closes the cancel-reason sheet. */
public class DismissOnClickListener implements View.OnClickListener {
    public final FoodLiveTrackActivity activity;
    public final BottomSheetDialog dialog;

    public DismissOnClickListener(FoodLiveTrackActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
