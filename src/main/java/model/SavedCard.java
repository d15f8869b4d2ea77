package model;

/**
 * A card saved for the user: id, masked number, network name and the CVV typed for it.
 */
public class SavedCard {
    public int id;
    public String cardNumber;
    public String cardType;
    public String cvv;
}
