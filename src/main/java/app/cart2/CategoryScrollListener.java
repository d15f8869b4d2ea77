/*
 * Scrolls the restaurant menu list when a category is picked in the filter list.
 */
package app.cart2;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.orders.callbacks.PositionListener;
import app.food.cart.list.FoodMenuAdapter;

public class CategoryScrollListener implements PositionListener {
    public final RestaurantResponseListener listener;
    public final FoodMenuAdapter adapter;

    public CategoryScrollListener(RestaurantResponseListener restaurantResponseListener, FoodMenuAdapter foodMenuAdapter) {
        this.listener = restaurantResponseListener;
        this.adapter = foodMenuAdapter;
    }

    @Override // app.orders.callbacks.PositionListener
    public void onItemSelected(final int position) {
        // After 200 ms the filter list is hidden and the unwrapped menu adapter is set to animate
        // headers and rebinds. The chosen position is then scrolled to the top with no offset. The
        // cast requires the menu list to use a LinearLayoutManager.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CategoryScrollListener.this.listener.screen.binding.llFilterRecyclerView.setVisibility(View.GONE);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) CategoryScrollListener.this.listener.screen.binding.recyclerRestaurants.getLayoutManager();
                CategoryScrollListener.this.adapter.animateHeader = true;
                CategoryScrollListener.this.adapter.notifyDataSetChanged();
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }, 200L);
    }
}
