package app.cart.store;

import java.util.ArrayList;

import app.model.CartEntry;

/**
 * Callback interface for cart totals changes
 */
public interface CartTotalsCallback {
    /**
     * Savings arrive as a whole-number long, while the total price is a double.
     */
    void onCartTotalsChanged(ArrayList<CartEntry> cartItems, double totalPrice, long totalSavings);
}
