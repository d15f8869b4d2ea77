/*
 * Drives a SnappingRecyclerView from RecyclerView scroll events by writing its public dragging,
 * fastScrolling and scrollState flags. When scrolling stops it snaps to the centre view and
 * updates the selection, and it rescales the children on every scroll step.
 */
package app.subscription.snap;

import androidx.recyclerview.widget.RecyclerView;

import com.bririno.home.food.new_corousol_slider.SnappingRecyclerView;

/**
 * State changes listener
 * 1)Snap to the nearest if needed.
 * 2)Fires selection update events
 *
 */
public class SnapScrollListener extends RecyclerView.OnScrollListener {

    public final SnappingRecyclerView recycler;

    public SnapScrollListener(SnappingRecyclerView recycler) {
        this.recycler = recycler;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // dragging is set during SETTLING, so a drag that starts from rest marks
            // fastScrolling, while a drag that catches a settling fling does not.
            if (!recycler.dragging) {
                recycler.fastScrolling = true;
            }
        }
        else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recycler.fastScrolling = false;
                recycler.dragging = false;
                if (SnappingRecyclerView.centerViewOf(recycler) != null) {
                    float normalizedDistance = recycler.getNormalizedDistance(SnappingRecyclerView.centerViewOf(recycler));
                    // A snap is requested only for a positive distance; at 0 or below the view
                    // stays where it stopped.
                    if (normalizedDistance > 0f) {
                        recycler.snapToView(SnappingRecyclerView.centerViewOf(recycler));
                        System.out.println("newState>>>" + newState);
                    }
                }
            // Runs on every idle transition, whether or not a snap was requested.
            recycler.updateSelection();
        }
        else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            recycler.dragging = true;
        }
        recycler.scrollState = newState;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        recycler.scaleChildren();
        super.onScrolled(recyclerView, dx, dy);
    }
}
