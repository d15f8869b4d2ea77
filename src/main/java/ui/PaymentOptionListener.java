/*
 * Callback when a payment-mode row is picked, with its position.
 */
package ui;

import model.PaymentOptionItem;

public interface PaymentOptionListener {
    void selectPaymentOption(PaymentOptionItem option, int position);
}
