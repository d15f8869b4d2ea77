/*
 * Single-method callback that passes a new integer index to its implementer.
 */
package app.address;

public interface IndexListener {

    public void onIndexChanged(int index);

}
