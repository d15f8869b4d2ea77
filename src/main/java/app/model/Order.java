package app.model;

import app.order.OrderItem2;

/**
 * An active Drive-Me booking of the drives list.
 * Same fields as the open-order row, {@link OrderItem2}.
 */
public class Order extends OrderItem2 {
}
