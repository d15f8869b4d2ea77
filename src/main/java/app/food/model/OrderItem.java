/*
 * Plain data holder for one order line: name, quantity and an integer price, each settable
 * directly or through its setter.
 */
package app.food.model;

/**
 * One line of a food order.
 */
public class OrderItem {
    public String name;
    public int qty;
    public int price;

    public void setName(String name) {
        this.name = name;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setPrice(int price) {
        this.price = price;
    }

}
