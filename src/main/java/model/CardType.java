package model;

/**
 * A card network (VISA, MASTER, ...) and the path of its logo on the payment host.
 */
public class CardType {
    public String name;
    public String logoPath;

    public CardType(String name, String logoPath) {
        this.name = name;
        this.logoPath = logoPath;
    }
}
