/*
 * Holds one label and value pair that PaymentDetailsAdapter shows as a row.
 */
package app.orders.tracking;

public class DisplayItem {

    public String label;
    public String value;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
