/*
 * Swipe underlay action that holds only a reference to its SlotRecycler.
 */
package app.cart2;

import app.subscription.swipe.SwipeDeleteCallback;

public class ViewWrapper implements SwipeDeleteCallback.UnderlayAction {
    public final SlotRecycler recycler;

    public ViewWrapper(SlotRecycler recycler) {
        this.recycler = recycler;
    }

}
