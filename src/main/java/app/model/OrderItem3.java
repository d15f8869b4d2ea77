package app.model;

import app.order.OrderItem2;

/**
 * A finished Drive-Me booking of the drives list.
 * Same fields as the open-order row, {@link OrderItem2}.
 */
public class OrderItem3 extends OrderItem2 {
}
