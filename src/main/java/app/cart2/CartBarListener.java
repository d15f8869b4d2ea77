/*
 * Keeps the menu screen's pay bar in step with cart changes reported through CartSession. Each
 * callback reaches the screen's binding through the RestaurantResponseListener it was built with.
 * That listener also supplies the menu position that getCount reloads.
 */
package app.cart2;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.orders.callbacks.CartSession;
import app.food.model.FoodBestSellers;

public class CartBarListener implements CartSession {
    public final RestaurantResponseListener listener;

    public CartBarListener(RestaurantResponseListener restaurantResponseListener) {
        this.listener = restaurantResponseListener;
    }

    @Override // app.orders.callbacks.CartSession
    public int getCount() {
        // The screen's subscribed flag picks between reloading the regular menu and the
        // subscription items for the stored position. The pay bar is then hidden, and the method
        // always reports a count of 0.
        if (!this.listener.screen.subscribed) {
            this.listener.screen.loadMenu(this.listener.position);
        } else {
            FoodStoreMenuFragment.loadSubscriptionItems(this.listener.screen, this.listener.position);
        }
        this.listener.screen.binding.relativePay.setVisibility(View.INVISIBLE);
        return 0;
    }

    @Override // app.orders.callbacks.CartSession
    public void addItem(FoodBestSellers foodBestSellers) {
        // The item argument is not read. After 500 ms the cart is reloaded, and 500 ms after that
        // the bar is shown only if cartJson then holds at least one entry.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CartManager.reloadCart(CartBarListener.this.listener.screen.context);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (CartManager.cartJson.length() > 0) {
                            CartBarListener.this.listener.screen.binding.relativePay.setVisibility(View.VISIBLE);
                        } else {
                            CartBarListener.this.listener.screen.binding.relativePay.setVisibility(View.INVISIBLE);
                        }
                    }
                }, 500L);
            }
        }, 500L);
    }

    @Override // app.orders.callbacks.CartSession
    public void clear() {
    }

    @Override // app.orders.callbacks.CartSession
    public void updateQuantity(int total, long count) {
        Log.d("robins Food Items", "Rs. " + total + " count " + count + " cart count " + CartManager.cartJson.length());
        // The bar is hidden only when both the reported count and the stored cart are empty. For
        // example, count 0 with two cart entries keeps the bar visible, and because count is not
        // above 0 the price and count texts keep their old values.
        if (count <= 0 && CartManager.cartJson.length() <= 0) {
            this.listener.screen.binding.relativePay.setVisibility(View.INVISIBLE);
            return;
        }
        this.listener.screen.binding.relativePay.setVisibility(View.VISIBLE);
        if (count > 0) {
            this.listener.screen.binding.txtPrice.setText("| ₹ " + total);
            this.listener.screen.binding.txtItemsCount.setText(count + " Items");
            this.listener.screen.binding.cartCount.setText("" + count);
        }
    }
}
