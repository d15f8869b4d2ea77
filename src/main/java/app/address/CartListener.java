/*
 * Callback contract for being told that a cart's contents changed or were emptied.
 */
package app.address;

public interface CartListener {

    void onCartUpdated();

    void onCartCleared();

}
