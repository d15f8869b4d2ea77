/*
 * Picker listener that only holds the summary fragment passed to its constructor, kept in a public
 * final field for its whole life.
 */
package app.home;

import com.bririno.driveme.PickerLayoutManager;
import com.bririno.home.DriveMeSummaryFragmnet;

public final class DriveMeSummaryPickerListener implements PickerLayoutManager.PickerListener {
    public final DriveMeSummaryFragmnet fragment;

    public DriveMeSummaryPickerListener(DriveMeSummaryFragmnet driveMeSummaryFragment) {
        this.fragment = driveMeSummaryFragment;
    }
}
