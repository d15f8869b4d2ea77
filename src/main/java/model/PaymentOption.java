package model;

/**
 * A net-banking bank or payment option, with the path of its logo on the payment host.
 */
public class PaymentOption {
    public String name;
    public String logoPath;
}
