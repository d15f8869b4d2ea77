/*
 * Handles the three buttons of a date-time picker for the Drive Me maps fragment. Every button
 * clears the fragment's dateTimeDialogShown flag. Only the positive button stores the chosen
 * moment, as separate date and time strings. With mode 1 it also sets up the summary heading and
 * opens the summary fragment.
 */
package app.home;

import com.bririno.home.DriveMeMapsFragment;
import com.bririno.home.DriveMeSummaryFragmnet;
import com.bririno.home.HomeActivity;

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DriveMeDateCallback implements SwitchDateTimeDialogFragment.OnButtonWithNeutralClickListener {
    public final DriveMeMapsFragment fragment;
    public final int mode;

    public DriveMeDateCallback(DriveMeMapsFragment mapsFragment, int i) {
        fragment = mapsFragment;
        mode = i;
    }

    @Override
    public void onNegativeButtonClick(Date date) {
        fragment.dateTimeDialogShown = false;
    }

    @Override
    public void onPositiveButtonClick(Date date) {
        fragment.dateTimeDialogShown = false;
        // Two formatters split one Date: pickDate gets the yyyy-MM-dd part and pickTime the
        // HH:mm:ss part, both in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat();
        sdf2.applyPattern("HH:mm:ss");
        fragment.pickDate = sdf.format(date);
        fragment.pickTime = sdf2.format(date);
        // The heading settings are committed before the activity's onResume is called. The
        // back-pressed fragment is set before the summary opens. Other modes keep only the picked
        // values.
        if (mode == 1) {
            fragment.prefs.setShowHeadingLayout(Boolean.TRUE);
            fragment.prefs.editor.putString("heading", "Drive Me Summary");
            fragment.prefs.editor.commit();
            ((HomeActivity) fragment.context).onResume();
            fragment.prefs.setBackPressedFragment(1);
            DriveMeMapsFragment.openPickSummary(fragment, new DriveMeSummaryFragmnet(), true);
        }
    }

    @Override
    public void onNeutralButtonClick(Date date) {
        fragment.dateTimeDialogShown = false;
    }
}
