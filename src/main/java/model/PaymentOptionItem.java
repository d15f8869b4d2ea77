package model;

/**
 * A row of the payment-mode list: icon resource, name and a note under it.
 */
public class PaymentOptionItem {
    public int iconRes;
    public String name;
    public String note;
}
