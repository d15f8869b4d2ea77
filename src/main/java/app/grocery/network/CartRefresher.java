/*
 * Binds the cart screen to the shared pending item list in CartSyncManager, with all state kept in
 * the fragment's public fields and CartSyncManager's statics. When items exist, it builds the
 * adapter with an OrderController whose getCount resyncs and rebinds the list, whose clearOrder
 * switches to the empty view, and whose setTotal refreshes the toolbar badge, totals and pay bar
 * after delays. When no items exist, it calls the fragment's setupCartList again while the toolbar
 * badge is not "0" and pendingCount is below 2. Otherwise it falls back to the empty-cart view.
 */
package app.grocery.network;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.MyCartFragment;

import app.address.OrderController;
import app.cart.CartSyncManager;
import app.model.CartItem;
import app.orders.CartAdapter;
import app.prefs.LoadingHelper;

/**
 * Runnable that rebuilds the cart list from CartSyncManager.pendingItems, or shows the empty-cart
 * view when there are no pending items.
 */
public class CartRefresher implements Runnable {

    public final MyCartFragment fragment;

    public CartRefresher(MyCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // LoadingHelper.toggle is called here and again as the last step of run(), so the two
        // calls pair up; any new exit from run() needs the closing call too.
        LoadingHelper.toggle();
        // Plain assignment, so the fragment and CartSyncManager share one list object rather than
        // a copy.
        fragment.cartItems = CartSyncManager.pendingItems;
        if (fragment.cartItems != null && fragment.cartItems.size() > 0) {
            // The adapter gets an anonymous OrderController whose implemented methods act on this
            // fragment's views and on CartSyncManager.
            fragment.cartAdapter = new CartAdapter(fragment.context, fragment.cartItems, new OrderController() {
                @Override
                public int getCount() {
                    // Stops any scroll in progress, then starts a sync; pendingItems is read back
                    // 600 ms later, not right after syncCart returns.
                    fragment.recyclerMyCart.stopScroll();
                    CartSyncManager.syncCart(fragment.context);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fragment.recyclerMyCart.setFocusable(true);
                            fragment.cartItems = CartSyncManager.pendingItems;
                            Log.d("devlog", "reset dynamic cart");
                            // Clearing the recycled view pool discards cached view holders, so
                            // rows are rebuilt for the new list instead of reusing holders bound
                            // to old items.
                            fragment.recyclerMyCart.getRecycledViewPool().clear();
                            fragment.cartAdapter.setItems(fragment.cartItems);
                            // Rebinds the bare cartAdapter, not the ScaleInAdapter wrapper set on
                            // first load, so later rebinds have no scale-in wrapper.
                            fragment.recyclerMyCart.setAdapter(fragment.cartAdapter);
                        }
                    }, 600);
                    // Returns 1 whatever the cart size.
                    return 1;
                }

                @Override
                public void addItem(CartItem cartItem) {

                }

                @Override
                public void clearOrder() {
                    // Only visibility changes here; the badge and saved cart keys are left as they
                    // are.
                    fragment.recyclerMyCart.setVisibility(View.GONE);
                    fragment.clnocart.setVisibility(View.VISIBLE);
                    fragment.relative_pay.setVisibility(View.GONE);
                }

                @Override
                public void setTotal(double total, long count) {
                    try {
                        // If the fragment is detached, getActivity() returns null, the exception
                        // is printed by the catch below, and no reload is scheduled.
                        Toolbar toolbar = fragment.getActivity().findViewById(R.id.toolbar);
                        TextView textView = toolbar.findViewById(R.id.cartcount);
                        // Reload the cart after a delay, then refresh the badge and the totals.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Two stages: the cart reloads after 1000 ms and totals are
                                    // read 500 ms later, so the badge updates about 1.5 s after
                                    // setTotal. The total and count arguments are ignored; both
                                    // values come from CartSyncManager.
                                    CartSyncManager.loadCartItems(fragment.context);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                double cartTotal = CartSyncManager.getCartTotal();
                                                int cartSize = CartSyncManager.getCartSize();
                                                if (cartSize > 0) {
                                                    fragment.toolbar_clear.setVisibility(View.VISIBLE);
                                                    fragment.relative_pay.setVisibility(View.VISIBLE);
                                                    // The isActivityCreated flag makes the slide-up animation
                                                    // play only the first time the pay bar appears.
                                                    if (!fragment.isActivityCreated) {
                                                        fragment.isActivityCreated = true;
                                                        Animation slideUpAnimation = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_up);
                                                        fragment.relative_pay.startAnimation(slideUpAnimation);
                                                    }
                                                } else {
                                                    fragment.toolbar_clear.setVisibility(View.GONE);
                                                    // With an empty cart both saved cart keys are
                                                    // blanked, each write committed right away.
                                                    fragment.sessionManager.editor.putString("cart_stored_key", "");
                                                    fragment.sessionManager.editor.commit();
                                                    fragment.sessionManager.editor.putString("cart_key", "");
                                                    fragment.sessionManager.editor.commit();
                                                    fragment.clnocart.setVisibility(View.VISIBLE);
                                                    fragment.recyclerMyCart.setVisibility(View.GONE);
                                                    fragment.relative_pay.setVisibility(View.GONE);
                                                }

                                                // Example: cartSize 3 and cartTotal 120.5 give badge
                                                // "3", total "120.5" and "3 Items |"; a whole total
                                                // of 120 shows as "120.0" because it is a double.
                                                textView.setText("" + cartSize);
                                                fragment.text_dollars.setText("" + cartTotal);
                                                fragment.textQuantity.setText(cartSize + " Items |");
                                            } catch (Exception it) {
                                                it.printStackTrace();
                                            }
                                        }
                                    }, 500);


                                } catch (Exception it) {

                                }
                            }
                        }, 1000);
                    } catch (Exception it) {
                        it.printStackTrace();
                    }
                }
            });
            try {
                // If wrapping fails, the exception is printed and the list keeps whatever adapter
                // it had.
                app.animation.ScaleInAdapter<?> mWrappedAdapter = new app.animation.ScaleInAdapter<>(fragment.cartAdapter, fragment.recyclerMyCart);
                fragment.recyclerMyCart.setAdapter(mWrappedAdapter);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            try {
                Toolbar toolbar = fragment.getActivity().findViewById(R.id.toolbar);
                TextView textView = toolbar.findViewById(R.id.cartcount);
                // pendingCount caps the retries: with badge "4" and pendingCount 0, setupCartList
                // runs and pendingCount becomes 1, then 2 on the next empty pass, after which the
                // empty view is shown.
                if (!textView.getText().toString().equalsIgnoreCase("0") && fragment.pendingCount < 2) {
                    fragment.pendingCount += 1;
                    fragment.setupCartList();
                } else if (Integer.parseInt(textView.getText().toString()) > fragment.cartItems.size() && fragment.pendingCount < 2) {
                    fragment.pendingCount += 1;
                    fragment.setupCartList();
                } else {
                    try {
                        // A context that is not a HomeActivity throws here; the exception is only
                        // printed, the badge keeps its text, and the empty view is still shown.
                        Toolbar toolbar1 = ((HomeActivity) fragment.context).findViewById(R.id.toolbar);
                        ((TextView) toolbar1.findViewById(R.id.cartcount)).setText("0");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    fragment.clnocart.setVisibility(View.VISIBLE);
                    fragment.recyclerMyCart.setVisibility(View.GONE);
                    fragment.relative_pay.setVisibility(View.GONE);
                }
            } catch (Exception it) {
                // Any failure in this branch, such as a detached fragment, ends in the empty-cart
                // view.
                it.printStackTrace();
                fragment.clnocart.setVisibility(View.VISIBLE);
                fragment.recyclerMyCart.setVisibility(View.GONE);
                fragment.relative_pay.setVisibility(View.GONE);
            }
        }
        LoadingHelper.toggle();
    }
}
