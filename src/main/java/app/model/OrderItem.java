package app.model;

import app.order.OrderItem2;

/**
 * A delivered (past) order of the orders list.
 * Same fields as the open-order row, {@link OrderItem2}.
 */
public class OrderItem extends OrderItem2 {
}
