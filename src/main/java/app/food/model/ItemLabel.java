/*
 * Holds just one text label, taken from the constructor's second argument.
 */
package app.food.model;

public class ItemLabel {
    public String label;
    public ItemLabel(int id, String label, int quantity, int mrp, int discount, int orderliwithprice) {
        this.label = label;
    }
}
