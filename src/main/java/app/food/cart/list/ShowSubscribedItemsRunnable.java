/*
 * A deferred step that reloads the cart through CartManager with the FoodMenuAdapter's context,
 * then shows a prepared FoodSubscriptionFragment. The fragment goes on HomeActivity's container
 * with the given arguments. The transaction arrives already begun and is committed here, so an
 * instance can run only once; a second commit of the same FragmentTransaction throws
 * IllegalStateException.
 */
package app.food.cart.list;

import android.os.Bundle;

import com.bririno.R;

import app.cart2.CartManager;
import app.cart2.FoodSubscriptionFragment;
import androidx.fragment.app.FragmentTransaction;

public class ShowSubscribedItemsRunnable implements Runnable {
    public final FoodMenuAdapter parent;
    public final FoodSubscriptionFragment fragment;
    public final FragmentTransaction fragmentManager;
    public final Bundle arguments;

    public ShowSubscribedItemsRunnable(FoodMenuAdapter foodMenuAdapter, FoodSubscriptionFragment subscription, Bundle args, FragmentTransaction fs) {
        this.parent = foodMenuAdapter;
        this.fragment = subscription;
        this.arguments = args;
        this.fragmentManager = fs;
    }

    @Override
    public void run() {
        // The cart is reloaded before the fragment is attached.
        CartManager.reloadCart(parent.context);
        fragment.setArguments(arguments);
        fragmentManager.addToBackStack("");
        fragmentManager.add(R.id.container, fragment,
                "Subscribed Food Items");
        fragmentManager.commit();
    }
}
