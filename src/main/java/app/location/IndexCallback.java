/*
 * Callback that reports a selected list index to its listener.
 */
package app.location;

public interface IndexCallback {
    void onIndexSelected(int index);
}
