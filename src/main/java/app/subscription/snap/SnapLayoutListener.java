/*
 * A one-shot global layout listener for a SnappingRecyclerView: on the first layout pass after
 * registration it unregisters itself and does nothing else.
 */
package app.subscription.snap;

import android.view.ViewTreeObserver;

import com.bririno.home.food.new_corousol_slider.SnappingRecyclerView;

public class SnapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SnappingRecyclerView recyclerView;
    public SnapLayoutListener(SnappingRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @SuppressWarnings("deprecation")
	@Override
    public void onGlobalLayout() {
        recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
