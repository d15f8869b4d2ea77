/*
 * Opens the details screen for one order when its row in the orders list is clicked. The listener
 * holds the adapter and order given at construction; on click it builds a MyOrderDetailsFragment
 * with the order's uid under "orderid" and swaps it into the activity's container.
 */
package app.orders;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.orders.MyOrderDetailsFragment;

import app.model.OrderItem;

public class PastOrderDetailsClickListener implements View.OnClickListener {

    public final OrderItem order;
    public final MyOrdersAdapter owner;

    public PastOrderDetailsClickListener(MyOrdersAdapter myOrdersAdapter, OrderItem item) {
        owner = myOrdersAdapter;
        order = item;
    }

    @Override
    public void onClick(View v) {
        Fragment fragment = null;

        fragment = new MyOrderDetailsFragment();

        // The adapter's context is cast to HomeActivity, so the adapter must hold that activity as
        // its context or the click throws ClassCastException.
        FragmentManager fragmentManager = ((HomeActivity) owner.context).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        transaction.addToBackStack(null);
        Bundle b = new Bundle();
        b.putString("orderid", order.uid);
        fragment.setArguments(b);
        transaction.replace(R.id.container, fragment, "tag");
        transaction.commit();
    }
}
