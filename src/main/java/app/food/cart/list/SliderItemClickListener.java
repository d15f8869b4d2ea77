/*
 * Handles a tap on one slide of a SubscriptionSliderListAdapter and branches on that slide's
 * redirection code. First it debounces taps through the adapter's lastClickTime. Code 1 adds a
 * FoodStoreFragment for the slide's category to the home container with a back-stack entry. Codes
 * 2 and 3 pass a new FoodStoreMenuFragment and the code itself to the adapter's static
 * openRestaurantMenu. Code 0 and any other value do nothing.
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

public class SliderItemClickListener implements View.OnClickListener {
    public final SubscriptionSliderListAdapter adapter;
    public final int position;

    public SliderItemClickListener(SubscriptionSliderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        long elapsedTime = now - adapter.lastClickTime;
        adapter.lastClickTime = now;
        // A tap 600 ms or less after the previous tap on the same adapter returns early. The time
        // is stored before this check, so taps arriving every 500 ms keep being dropped.
        if (elapsedTime <= 600) return;

        if (adapter.slides.get(position).redirection == 0) {

        } else if (adapter.slides.get(position).redirection == 1) {
            final Fragment fragment = new FoodStoreFragment();
            // cat_id is just the slide position. The value sent under "cat_id" is that slide's
            // categoryId.
            int cat_id = position;
            // The cast requires the adapter's context to be a HomeActivity.
            FragmentManager fragmentManager = ((HomeActivity) adapter.context).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);

            Bundle bundle = new Bundle();
            bundle.putInt("cat_id", adapter.slides.get(cat_id).categoryId);
            fragment.setArguments(bundle);
            fragmentTransaction.addToBackStack("");
            // The tag "Select Food Restaurant" lets findFragmentByTag locate this fragment later,
            // and add keeps the current screen underneath.
            fragmentTransaction.add(R.id.container, fragment, "Select Food Restaurant");
            fragmentTransaction.commit();
        } else if (adapter.slides.get(position).redirection == 2) {
            SubscriptionSliderListAdapter.openRestaurantMenu(adapter, new FoodStoreMenuFragment(), position, 2);

        } else if (adapter.slides.get(position).redirection == 3) {
            SubscriptionSliderListAdapter.openRestaurantMenu(adapter, new FoodStoreMenuFragment(), position, 3);

        }
    }
}
