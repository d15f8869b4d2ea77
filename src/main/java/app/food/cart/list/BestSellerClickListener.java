/*
 * Handles a tap on one best-seller row and opens a screen chosen by that row's redirection code.
 * It reads the row from the adapter's shared list and adds a fragment to the home activity's
 * container. Because the last tap time is stored on the adapter, taps on any row of the same list
 * share one 600 ms debounce. Code 1 opens the store list for the row's category. Codes 2 and 3 go
 * through BestSellersAdapter.openRestaurantMenu, with the code as the tab. Code 0 and any other
 * value do nothing.
 */
package app.food.cart.list;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;

import app.cart2.FoodStoreFragment;
import app.cart2.FoodStoreMenuFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public class BestSellerClickListener implements View.OnClickListener {
    public final BestSellersAdapter adapter;
    public final int position;

    public BestSellerClickListener(BestSellersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // lastClickTime is overwritten before the check, so a dropped tap also restarts the
        // window. For example, with taps 400 ms apart, the second, third and later taps are all
        // dropped.
        long elapsedTime = now - adapter.lastClickTime;
        adapter.lastClickTime = now;
        if (elapsedTime <= 600) return;

        if (adapter.bestSellers.get(position).redirection == 0) {

        } else if (adapter.bestSellers.get(position).redirection == 1) {
            final Fragment fragment = new FoodStoreFragment();
            // cat_id is only the row position, used to index the list. The bundle gets that row's
            // categoryId, not the position.
            int cat_id = position;
            // The cast requires the adapter's context to be a HomeActivity. Any other Context
            // throws ClassCastException here.
            FragmentManager fragmentManager = ((HomeActivity) adapter.context).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

            Bundle bundle = new Bundle();
            bundle.putInt("cat_id", adapter.bestSellers.get(cat_id).categoryId);
            fragment.setArguments(bundle);
            // add keeps the current fragment underneath, and the back-stack entry lets back remove
            // the store fragment with the reverse animations.
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.add(R.id.container, fragment, "Select Food Restaurant");
            fragmentTransaction.commit();
        } else if (adapter.bestSellers.get(position).redirection == 2) {
            BestSellersAdapter.openRestaurantMenu(adapter, new FoodStoreMenuFragment(), position, 2);

        } else if (adapter.bestSellers.get(position).redirection == 3) {
            BestSellersAdapter.openRestaurantMenu(adapter, new FoodStoreMenuFragment(), position, 3);

        }
    }
}
