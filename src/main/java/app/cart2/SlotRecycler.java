/*
 * Swipe-to-delete callback for a RecyclerView that adds only a public reference to its owning
 * CartFragment; it overrides nothing from SwipeDeleteCallback.
 */
package app.cart2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.subscription.swipe.SwipeDeleteCallback;

public class SlotRecycler extends SwipeDeleteCallback {

    public final CartFragment owner;

    public SlotRecycler(CartFragment owner, Context context, RecyclerView recyclerItem) {
        super(context, recyclerItem);
        this.owner = owner;
     }

}
