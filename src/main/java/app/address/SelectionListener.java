/*
 * Single-method callback that reports the index of a selected item.
 */
package app.address;

public interface SelectionListener {

    void onItemSelected(int index);
}
