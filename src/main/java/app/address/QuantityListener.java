/*
 * Single-method callback that reports a changed integer quantity to its implementer.
 */
package app.address;

public interface QuantityListener {

    public void onQuantityChanged(int quantity);
}
