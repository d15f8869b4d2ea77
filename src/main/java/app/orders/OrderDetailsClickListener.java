/*
 * Opens the detail screen for one order when its row is clicked, passing the order's uid under the
 * orderid key. The detail fragment replaces the container's content with slide and fade animations
 * and is added to the back stack, so back returns to the previous screen.
 */
package app.orders;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.orders.MyOrderDetailsFragment;

import app.order.OpenOrderItem;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public class OrderDetailsClickListener implements View.OnClickListener {
  public final OrderListAdapter parent;
  public final OpenOrderItem order;

  public OrderDetailsClickListener(OrderListAdapter e, OpenOrderItem k_) {
    parent = e;
    order = k_;
  }

  @Override
  public void onClick(View view) {
    Fragment fragment = new MyOrderDetailsFragment();
    // parent.context must be a HomeActivity, or this cast throws ClassCastException.
    FragmentManager fragmentManager = ((HomeActivity) parent.context).getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    // setCustomAnimations affects only operations added after it, so it must stay before replace.
    fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
    fragmentTransaction.addToBackStack(null);
    Bundle args = new Bundle();
    args.putString("orderid", order.uid);
    fragment.setArguments(args);
    fragmentTransaction.replace(R.id.container, fragment, "tag");
    fragmentTransaction.commit();
  }
}
