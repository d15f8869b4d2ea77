/*
 * Click listener that opens the details screen for one active drive. On tap it builds
 * MyOrderDetailsFragment with the order's orderId under the "orderid" argument. It then swaps the
 * fragment into the container through the hosting HomeActivity's fragment manager, and puts the
 * transaction on the back stack so Back returns to the list.
 */
package app.orders;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.orders.MyOrderDetailsFragment;

import app.model.Order;

public class ActiveDriveDetailsClickListener  implements View.OnClickListener {
    public final OrdersAdapter screen;
    public final Order model;


    public ActiveDriveDetailsClickListener(OrdersAdapter screen, Order model) {
        this.screen = screen;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Fragment mFragment = new MyOrderDetailsFragment();
        // screen.context must be a HomeActivity, or this cast fails.
        FragmentManager supportFragmentManager = ((HomeActivity)screen.context).getSupportFragmentManager();
        FragmentTransaction fTrans = supportFragmentManager.beginTransaction();
        fTrans.addToBackStack(null);
        Bundle mBundle = new Bundle();
        mBundle.putString("orderid", model.orderId);
        mFragment.setArguments(mBundle);
        fTrans.replace(R.id.container,mFragment,"tag");
        fTrans.commit();
    }
}
