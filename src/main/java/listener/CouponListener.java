/*
 * Coupon row callbacks: toggling a coupon's selection, or viewing one.
 */
package listener;

import model.Coupon;

public interface CouponListener {
    void selectedCouponPrice(Coupon coupon, boolean selected, int position);

    void viewSelectedCoupon(Coupon coupon);
}
