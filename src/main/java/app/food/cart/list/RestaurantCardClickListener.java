/*
 * Row tap handler for RestaurantListAdapter. It reads the tapped entry's rank, and a rank of 2 or
 * 3 opens that restaurant's menu through RestaurantListAdapter.openMenuFragment with the rank as
 * the subscription tab. Any other rank does nothing.
 */
package app.food.cart.list;

import android.view.View;

import app.cart2.FoodStoreMenuFragment;

public class RestaurantCardClickListener implements View.OnClickListener {
    public final RestaurantListAdapter owner;
    public final int position;

    public RestaurantCardClickListener(RestaurantListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // redirections 0 and 1 open nothing from here
        if (owner.items.get(position).rank == 0) {

        } else if (owner.items.get(position).rank == 1) {

        } else if (owner.items.get(position).rank == 2) {
            RestaurantListAdapter.openMenuFragment(owner, new FoodStoreMenuFragment(), position, 2);
        } else if (owner.items.get(position).rank == 3) {
            RestaurantListAdapter.openMenuFragment(owner, new FoodStoreMenuFragment(), position, 3);
        }
    }
}
