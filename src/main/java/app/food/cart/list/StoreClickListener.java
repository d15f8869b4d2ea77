/*
 * Handles a tap on a store row. A tap within 600 ms of the previous one, measured with
 * uptimeMillis against the adapter's lastClickTime, does nothing. Redirection 2 or 3 opens the
 * restaurant menu with that value as the subscription tab; 0, 1 and any other value do nothing.
 */
package app.food.cart.list;

import android.os.SystemClock;
import android.view.View;

import app.cart2.FoodStoreMenuFragment;

public class StoreClickListener implements View.OnClickListener {
    public final StoreListAdapter adapter;
    public final int position;

    public StoreClickListener(StoreListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - adapter.lastClickTime;
        // The time is saved even for rejected taps, so steady tapping keeps being blocked. With
        // taps at 1000, 1500 and 2000 ms, only the first passes, because each gap is 500.
        adapter.lastClickTime = currentClickTime;
        if (elapsedTime <= 600L) {
            return;
        }
        if (adapter.stores.get(position).redirection == 0) {
        } else if (adapter.stores.get(position).redirection == 1) {
        } else if (adapter.stores.get(position).redirection == 2) {
            StoreListAdapter.openRestaurantMenu(adapter, new FoodStoreMenuFragment(), position, 2);
        } else if (adapter.stores.get(position).redirection == 3) {
            StoreListAdapter.openRestaurantMenu(adapter, new FoodStoreMenuFragment(), position, 3);
        }
    }
}
