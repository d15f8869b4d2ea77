package app.cart.store;

import java.util.ArrayList;

import app.model.CartItem;

/**
 * Callback interface for cart totals changes
 */
public interface CartTotalsCallback {
    /**
     * Savings arrive as a whole-number long, while the total price is a double.
     */
    void onCartTotalsChanged(ArrayList<CartItem> cartItems, double totalPrice, long totalSavings);
}
