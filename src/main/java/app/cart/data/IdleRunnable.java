/*
 * Reads CartClearer.state into a local when run; the constructor keeps nothing.
 */
package app.cart.data;

public class IdleRunnable implements Runnable {
    public IdleRunnable(CartClearHelper helper) {}

    @Override
    public void run() {
        int value =CartClearer.state;
    }
}
