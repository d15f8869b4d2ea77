/*
 * Navigates from a tapped coupon in FoodCouponAdapter after the same 600 ms debounce, kept on that
 * adapter's shared lastClickTime. Code 1 slides in FoodStoreFragment for the coupon's category.
 * Codes 2 and 3 hand a new FoodStoreMenuFragment, the position and the code to
 * FoodCouponAdapter.openRestaurantMenu. Any other code does nothing.
 */
package app.food.cart.list;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import app.cart2.FoodStoreFragment;
import app.cart2.FoodStoreMenuFragment;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import androidx.fragment.app.FragmentTransaction;

public class CouponClickListener implements View.OnClickListener {
    public final FoodCouponAdapter adapter;
    public final int position;

    public CouponClickListener(FoodCouponAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final long SPLASH_TIME_OUT = 600;
        long now = SystemClock.uptimeMillis();
        final long elapsedTime = now - adapter.lastClickTime;
        adapter.lastClickTime = now;

        if (elapsedTime <= SPLASH_TIME_OUT) {
            return;
        }

        // redirection --> 0 (no redirection), 1 (restaurants of a category), 2 and 3 (restaurant menu on that subscription tab)

        if (adapter.coupons.get(position).redirection == 0) {

            // no redirection

        } else if (adapter.coupons.get(position).redirection == 1) {

            FoodStoreFragment ld = new FoodStoreFragment();
            // The four animations are enter, exit, pop enter and pop exit. The new screen slides
            // in as the old one fades out, and on back the old one fades in while the new one
            // slides out.
            FragmentTransaction transaction = ((HomeActivity)adapter.context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            Bundle data = new Bundle();
            data.putInt("cat_id", adapter.coupons.get(position).categoryId);
            ld.setArguments(data);

            // The fragment is added over the container and put on the back stack, so back pops it
            // and shows the list again.
            transaction.addToBackStack("");
            transaction.add(R.id.container, ld, "Select Food Restaurant");
            transaction.commit();

        } else if (adapter.coupons.get(position).redirection == 2) {

            FoodCouponAdapter.openRestaurantMenu(adapter, new FoodStoreMenuFragment(), position, 2);

        } else if (adapter.coupons.get(position).redirection == 3) {

            FoodCouponAdapter.openRestaurantMenu(adapter, new FoodStoreMenuFragment(), position, 3);

        }


    }
}
