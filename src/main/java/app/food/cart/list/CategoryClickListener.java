/*
 * Navigates from a tapped category card. Taps within 600 ms of the previous one, on any card, are
 * dropped. Otherwise only redirection 1 acts, opening FoodStoreFragment for the category's id;
 * every other value does nothing.
 */
package app.food.cart.list;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import app.cart2.FoodStoreFragment;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final long SPLASH_TIME_OUT = 600;
        long now = SystemClock.uptimeMillis();
        final long elapsedTime = now - adapter.lastClickTime;
        adapter.lastClickTime = now;

        // The time is stored before the check, so a tap at 1500 ms after one at 1000 ms gives 500
        // and is ignored.
        if (elapsedTime <= SPLASH_TIME_OUT) {
            return;
        }

        if (adapter.categories.get         (position).redirection == 0) {

            // no redirection

        } else if (adapter.categories.get(position).redirection == 1) {


            FoodStoreFragment ld = new FoodStoreFragment();
            // The adapter's context must be a HomeActivity, or this cast throws.
            FragmentManager supportFragmentManager = ((HomeActivity) adapter.context).getSupportFragmentManager();
            FragmentTransaction ft = supportFragmentManager.beginTransaction();
            Bundle data = new Bundle();
            // cat_id passes the category's id to the new fragment as its argument.
            data.putInt("cat_id", adapter.categories.get(position).categoryId);
            ld.setArguments(data);

            ft.addToBackStack("");
            // Adding rather than replacing keeps the current fragment beneath the new one, and the
            // back stack entry lets back remove it.
            ft.add(R.id.container, ld, "Select Food Restaurant");
            ft.commit();

        } else if (adapter.categories.get(position).redirection == 2) {



        } else {

            int redirection = adapter.categories.get(position).redirection;

        }


    }
}
