/*
 * Callback carrying the discount code applied and its row position.
 */
package listener;

import model.DiscountCode;

public interface DiscountListener {
    void applySelectedDiscountCode(DiscountCode code, int position);
}
