package app.cart.data;

/**
 * Parameter type of IdleRunnable (holds nothing).
 */
public class CartClearHelper {

}
