/*
 * Implements the `DriveMeAdapter.DriveMeCallback` interface while holding the summary fragment it
 * was created for, and defines no methods of its own.
 */
package app.home;

import app.orders.DriveMeAdapter;
import com.bririno.home.DriveMeSummaryFragmnet;

public class DriveMeSummaryListener implements DriveMeAdapter.DriveMeCallback {
    public final DriveMeSummaryFragmnet summaryFragment;

    public DriveMeSummaryListener(DriveMeSummaryFragmnet summaryFragment) {
        this.summaryFragment = summaryFragment;
    }
}
