/*
 * Stand-in for com.payu.custombrowser.upiintent.Payment (PayU custom browser), a payment host no registry
 * here serves: the UPI payment kinds, by the PayU bank code a payment URL carries.
 */
package com.payu.custombrowser.upiintent;

public enum Payment {
    TEZ("TEZ"),
    UPI("UPI"),
    INTENT("INTENT");

    private final String paymentName;

    Payment(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getPaymentName() {
        return paymentName;
    }
}
