/*
 * Each row of the cancel-reason list gets its own listener holding that row's position; a tap
 * stores the position in the shared adapter.
 */
package app.detail;

import android.view.View;

/** Ticks the tapped cancel reason. */
public class ReasonClickListener implements View.OnClickListener {
    public final LiveTrackFragment.CancelReasonAdapter adapter;
    public final int position;

    public ReasonClickListener(LiveTrackFragment.CancelReasonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        // A full refresh redraws every row, so the row ticked before is unticked as well.
        adapter.notifyDataSetChanged();
    }
}
