/*
 * Switches the adapter between its short and full item lists and relabels the toggle button,
 * ignoring clicks that come within 1.5 seconds of the last accepted one.
 */
package app.location;

import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;

/*****************************************************************
 * Click Listener for Toggling View More/Less
 ***************************************************************** */
public class ToggleViewMoreListener implements View.OnClickListener {

    public final LocationAdapter adapter;

    public ToggleViewMoreListener(LocationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Example: an accepted click at 10000 ms blocks one at 11200 ms; ignored clicks do not
        // refresh lastClickTime.
        if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1500) {
            return;
        }
        adapter.lastClickTime = SystemClock.elapsedRealtime();

        // The tag tracks the current state, where "less" means the full list is showing; it must
        // be set before the first click, since equals is called on it.
        if (adapter.toggleButton.getTag().equals("less")) {
            // Copying into a new list keeps later changes to displayedItems from touching
            // collapsedItems or allItems.
            adapter.displayedItems = new ArrayList<>();
            adapter.displayedItems.addAll(adapter.collapsedItems);
            adapter.toggleButton.setText("View More");
            adapter.toggleButton.setTag("more");
        } else {
            adapter.displayedItems = new ArrayList<>();
            adapter.displayedItems.addAll(adapter.allItems);
            adapter.toggleButton.setText("View Less");
            adapter.toggleButton.setTag("less");
        }
        adapter.notifyDataSetChanged();
    }
}
