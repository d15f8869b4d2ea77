/*
 * Toggles the owning adapter between its saved list and its full list, rebuilding displayedList as
 * a new copy each time and redrawing all rows.
 */
package app.savedlocations;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

public class ViewMoreListener implements View.OnClickListener
{
    public final SavedLocationAdapter owner;

    public ViewMoreListener(SavedLocationAdapter owner)
    {
        this.owner = owner;

    }
    @Override
    public void onClick(View view)
    {
        if ((SystemClock.elapsedRealtime()-owner.lastClickTime) < 1500){
            return;
        }
        owner.lastClickTime = SystemClock.elapsedRealtime();
        // A new list is built on each tap, so displayedList never aliases savedList or fullList
        // after the first toggle.
        owner.displayedList = new ArrayList<>();

        // When expanded is true, savedList is shown and the button reads "View Less".
        if (owner.expanded){
            Log.d("devlog paslist",owner.fullList.toString());
            owner.expanded = false;
            owner.displayedList.addAll(owner.fullList);
            owner.viewMoreButton.setText("View More");
        } else {

            owner.expanded = true;
            owner.displayedList.addAll(owner.savedList);
            owner.viewMoreButton.setText("View Less");
        }

        owner.notifyDataSetChanged();
    }

}
