package app.model;

import app.order.OpenOrderItem;

/**
 * An active Drive-Me booking of the drives list.
 * Same fields as the open-order row, {@link OpenOrderItem}.
 */
public class Order extends OpenOrderItem {
}
