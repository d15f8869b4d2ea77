/*
 * Stores the tapped row's position as the adapter's selection, which CancelOrderClickListener
 * reads when the user confirms.
 */
package app.food.livetrack;

import android.view.View;

import com.bririno.home.food.livetrack.FoodLiveTrackActivity;

/** Ticks the tapped cancel reason. */
public class ReasonSelectClickListener implements View.OnClickListener {
    public final FoodLiveTrackActivity.CancelReasonAdapter adapter;
    public final int position;

    public ReasonSelectClickListener(FoodLiveTrackActivity.CancelReasonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        // A full refresh lets the old ticked row redraw unticked as the new one is ticked.
        adapter.notifyDataSetChanged();
    }
}
