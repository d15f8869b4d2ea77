/*
 * Click listener for FoodItemAdapter rows that drops rapid repeat taps, then opens the restaurant
 * menu when the row's redirection is 2 or 3. The debounce time is stored on the owning adapter, so
 * one window covers every row of that adapter.
 */
package app.food.cart.list;

import android.os.SystemClock;
import android.view.View;

import app.cart2.FoodStoreMenuFragment;

public class DebouncedOrderClickListener implements View.OnClickListener {
    public final FoodItemAdapter owner;
    public final int position;

    public DebouncedOrderClickListener(FoodItemAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        long delta = now - owner.lastClickTime;
        // The time is stored even when the click is dropped. For example, taps at 1000, 1500 and
        // 2000 ms all give a delta of 500 and are ignored, while a tap at 2700 gives 700 and
        // passes. The first tap compares against 0 and passes once uptime exceeds 600 ms.
        owner.lastClickTime = now;
        // ignore clicks that come within 600 ms of the previous one
        if (delta <= 600L)
            return;
        // redirections 0 and 1 open nothing from here
        if (owner.items.get(position).redirection == 0) {

        } else if (owner.items.get(position).redirection == 1) {

        } else if (owner.items.get(position).redirection == 2) {
            FoodItemAdapter.openMenuFragment(owner, new FoodStoreMenuFragment(), position, 2);
        } else if (owner.items.get(position).redirection == 3) {
            FoodItemAdapter.openMenuFragment(owner, new FoodStoreMenuFragment(), position, 3);
        }
    }
}
