/*
 * Declares cart operations: count, clear, add a FoodBestSellers item, set a position's quantity.
 */
package app.orders.callbacks;

import app.food.model.FoodBestSellers;

public interface CartSession {

    int getCount();

    void clear();

    void addItem(FoodBestSellers items);

    void updateQuantity(int position, long newQty);
}
