package model;

/**
 * A purchasable coupon; selected is 1 while the coupon is chosen, else 0.
 */
public class Coupon {
    public String brandName;
    public String imageUrl;
    public String offerTitle;
    public double price;
    public int selected;
}
