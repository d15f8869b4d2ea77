/*
 * Switches a location list between its collapsed and full item sets. After the shared 1.5-second
 * debounce it reads the header button's tag: "less" loads collapsedItems and labels the button
 * View More, and any other tag loads allItems and labels it View Less.
 */
package app.location;

import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;

public class ViewMoreClickListener implements View.OnClickListener {
    public final LocationAdapter adapter;

    public ViewMoreClickListener(LocationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Ignore repeated clicks within 1.5 seconds
        if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1500L) {
            return;
        }
        adapter.lastClickTime = SystemClock.elapsedRealtime();
        Object tag = adapter.headerButton.getTag();
        // The tag must already be set, because a null tag throws NullPointerException here. Each
        // branch copies the items into a new list, so later changes to displayedItems leave the
        // source lists unchanged.
        if (tag.equals("less")) {
            adapter.displayedItems = new ArrayList<>();
            adapter.displayedItems.addAll(adapter.collapsedItems);
            adapter.headerButton.setText("View More");
            adapter.headerButton.setTag("more");
        } else {
            adapter.displayedItems = new ArrayList<>();
            adapter.displayedItems.addAll(adapter.allItems);
            adapter.headerButton.setText("View Less");
            adapter.headerButton.setTag("less");
        }
        adapter.notifyDataSetChanged();
    }
}
