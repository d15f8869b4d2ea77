/*
 * Single callback that receives the position of a selected item.
 */
package app.orders.callbacks;

public interface PositionListener {
    void onItemSelected(int position);
}
