/*
 * Scrolls the menu's restaurant list to a chosen position. On each selection it waits 200 ms,
 * hides the filter list, turns on the adapter's header animation, refreshes the adapter and
 * scrolls so the chosen row sits at the top.
 */
package app.cart2;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.food.cart.list.FoodMenuAdapter;
import app.orders.callbacks.PositionListener;

public class SlotScrollCallback implements PositionListener {
    private final MenuResponseListener holder;
    private final FoodMenuAdapter adapter;

    public SlotScrollCallback(MenuResponseListener holder, FoodMenuAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(final int posItem) {

        // The delay runs on the calling thread's Looper, and posItem is final so the Runnable can
        // capture it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                holder.menuFragment.binding.llFilterRecyclerView.setVisibility(View.GONE);

                // The cast assumes recyclerRestaurants uses a LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) holder.menuFragment.binding.recyclerRestaurants.getLayoutManager();
                adapter.animateHeader = true;
                adapter.notifyDataSetChanged();

                // Offset 0 lines up the top of the selected row with the top of the list.
                linearLayoutManager.scrollToPositionWithOffset(posItem, 0);

            }
        }, 200);


    }

}
