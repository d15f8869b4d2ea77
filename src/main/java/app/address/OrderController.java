/*
 * Contract for an order holder that counts, adds and clears items and accepts a total.
 */
package app.address;

import app.model.CartItem;

public interface OrderController {

    int getCount();

    void addItem(CartItem item);

    void clearOrder();

    void setTotal(double total, long l);

}
