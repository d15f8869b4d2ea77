package app.model;

import app.order.OpenOrderItem;

/**
 * A delivered (past) order of the orders list.
 * Same fields as the open-order row, {@link OpenOrderItem}.
 */
public class OrderItem extends OpenOrderItem {
}
