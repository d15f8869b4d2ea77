package app.orders;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.orders.MyOrderDetailsFragment;

import app.model.OrderItem2;
import g.n.d.j0;
import g.n.d.z_2;

/**
 * Opens MyOrderDetailsFragment for the order given at construction.
 */
public class OrderDetailsClickListener implements View.OnClickListener {
  public final OrderListAdapter parent;
  public final OrderItem2 order;

  public OrderDetailsClickListener(OrderListAdapter e, OrderItem2 k_) {
    parent = e;
    order = k_;
  }

  @Override
  public void onClick(View view) {
    Fragment fragment = new MyOrderDetailsFragment();
    // parent.activity must be a HomeActivity, or this cast throws ClassCastException.
    z_2 fragmentManager = ((HomeActivity) parent.activity).getSupportFragmentManager();
    j0 fragmentTransaction = new g.n.d.a(fragmentManager);
    fragmentTransaction.i(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
    fragmentTransaction.d(null);
    Bundle args = new Bundle();
    // The details fragment receives only the order id, under "orderid".
    args.putString("orderid", order.orderId);
    fragment.setArguments(args);
    fragmentTransaction.h(R.id.container, fragment, "tag");
    fragmentTransaction.e();
  }
}
