package model;

/**
 * A discount code and what it gives.
 */
public class DiscountCode {
    public String code;
    public String description;
}
