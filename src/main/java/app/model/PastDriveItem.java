package app.model;

import app.order.OpenOrderItem;

/**
 * A finished Drive-Me booking of the drives list.
 * Same fields as the open-order row, {@link OpenOrderItem}.
 */
public class PastDriveItem extends OpenOrderItem {
}
