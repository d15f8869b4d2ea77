/*
 * Connects the summary screen's cart list to CartSyncManager. The OrderController given to
 * CartAdapter responds to changes by starting a sync or reload. It then waits a fixed 500 or 700
 * ms on a Handler before reading the manager's items or totals, so those reads depend on the work
 * finishing within that delay. When the reloaded cart size is zero or less, the summary screen is
 * removed from the back stack.
 */
package app.grocery.network;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bririno.R;
import com.bririno.home.groceries.PickStoreSummaryFragment;

import app.address.OrderController;
import app.cart.CartSyncManager;
import app.model.CartItem;
import app.orders.CartAdapter;
import app.prefs.LoadingHelper;

import java.util.ArrayList;

/**
 * Builds the summary cart list from CartSyncManager.pendingItems, or hides the list when there are
 * none. The loader is hidden in both cases.
 */
public class SummaryLoadRunnable implements Runnable {
    public SummaryLoadRunnable(PickStoreSummaryFragment fragment) {
        this.fragment = fragment;
    }

    public final PickStoreSummaryFragment fragment;

    @Override
    public void run() {
        // After these two lines, cartItems is the manager's pendingItems list itself, which can be
        // null.
        fragment.cartItems = new ArrayList<>();
        fragment.cartItems = CartSyncManager.pendingItems;
        if (fragment.cartItems != null && fragment.cartItems.size() > 0) {
            // getCount starts a sync and always returns 1. The adapter's list is refreshed through
            // setItems 500 ms later.
            fragment.cartAdapter = new CartAdapter(fragment.context, fragment.cartItems, new OrderController() {
                @Override
                public int getCount() {
                    CartSyncManager.syncCart(fragment.context);
                    // new Handler() uses the Looper of the calling thread, so the delayed runnable
                    // runs on that same thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoadingHelper.hide();
                            fragment.cartItems = CartSyncManager.pendingItems;
                            fragment.cartAdapter.setItems(fragment.cartItems);
                        }

                    }, 500);
                    return 1;
                }

                @Override
                public void clearOrder() {
                    // Clearing only hides the list; the adapter and its items are left as they
                    // are.
                    fragment.recyclerMyCart.setVisibility(View.GONE);
                }

                @Override
                public void addItem(CartItem cartItem) {

                    fragment.cartAdapter.notifyDataSetChanged();

                }

                @Override
                public void setTotal(final double subTotal, long totalItems) {
                    try {
                        // If the fragment is detached or the toolbar lacks the count view, this
                        // lookup throws NullPointerException, which the catch below prints.
                        final TextView cartCount = ((Toolbar) fragment.getActivity().findViewById(R.id.toolbar)).findViewById(R.id.cartcount);
                        // The subTotal and totalItems arguments are ignored. Totals are read from
                        // CartSyncManager 700 ms after the reload.
                        CartSyncManager.loadCartItems(fragment.context);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Both values are read after the reload. For example, a total of
                                // 250.0 with 3 items shows "3" in the toolbar and "Rs. 250.0" as
                                // the subtotal.
                                double res = CartSyncManager.getCartTotal();
                                int cartsize = CartSyncManager.getCartSize();
                                cartCount.setText("" + cartsize);
                                fragment.tvSubAmtMyCart.setText("Rs. " + res);
                                // Example: with res 250.0 and labels "Rs. 20", "Rs. 30" and "Rs.
                                // 10", the total is 290.0. A label with no second word throws, and
                                // the total and its label keep their old values.
                                try {
                                    // total = subtotal + taxes + delivery - discount, read back from the "Rs. x" labels
                                    fragment.total = res + Double.parseDouble(fragment.tvTaxFeesAmtMyCart.getText().toString().trim().split(" ")[1]) +
                                            Double.parseDouble(fragment.tvDeliveryTypeMyCart.getText().toString().trim().split(" ")[1]) -
                                            Double.parseDouble(fragment.tvDiscountAMTCO.getText().toString().trim().split(" ")[1]);
                                    fragment.tvChargesValueMyCart.setText("Rs. " + fragment.total);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // A cart size of zero or less closes the summary screen: onDestroy
                                // is called directly, then the back stack is popped, and any
                                // exception is only printed.
                                if (cartsize <= 0) {

                                    try {
                                        fragment.onDestroy();
                                        fragment.getParentFragmentManager().popBackStack();
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }

                                }
                            }
                        }, 700);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

            });
            // ScaleInAdapter wraps the cart adapter together with the RecyclerView, and the list
            // is given the wrapper, not CartAdapter itself.
            app.animation.ScaleInAdapter scaleInAdapter = new app.animation.ScaleInAdapter<>(fragment.cartAdapter, fragment.recyclerMyCart);
            fragment.recyclerMyCart.setAdapter(scaleInAdapter);
        } else {
            fragment.recyclerMyCart.setVisibility(View.GONE);
        }
        LoadingHelper.hide();
    }
}
