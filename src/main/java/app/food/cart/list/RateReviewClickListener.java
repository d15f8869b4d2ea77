/*
 * Opens RateReviewFragment for one order over HomeActivity's container, with tag "rating". It
 * passes the order's iconUrl as "orderid", its numeric id as "id", and a fixed food_rate of 1.
 * Unlike the order-details listener, it sets no custom animations.
 */
package app.food.cart.list;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.RateReviewFragment;

import app.food.model.FoodDetailsPage;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public class RateReviewClickListener implements View.OnClickListener {
    public final OrderAdapter adapter;
    public final FoodDetailsPage orderItem;

    public RateReviewClickListener(OrderAdapter adapter, FoodDetailsPage orderItem) {
        this.adapter = adapter;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View view) {
        Fragment products = new RateReviewFragment();
        FragmentManager fm = ((HomeActivity) adapter.context).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle args = new Bundle();
        args.putString("orderid", orderItem.iconUrl);
        args.putInt("id", orderItem.id);
        args.putInt("food_rate", 1);
        products.setArguments(args);
        // The back stack entry lets Back remove the rating screen and return to the list.
        ft.addToBackStack(null);
        ft.add(R.id.container, products,
                "rating");
        ft.commit();
    }
}
