/*
 * Stand-in for com.payu.custombrowser.util.CBConstant (PayU custom browser), a payment host no registry here
 * serves: only the constant the tree reads, the names of the speed-test images under
 * https://static.payu.in/images/speed_test/.
 */
package com.payu.custombrowser.util;

public final class CBConstant {
    public static final String[] SNOOZE_IMAGE_COLLECTIONS = {"snooze_image_1.jpg", "snooze_image_2.jpg"};

    private CBConstant() {
    }
}
