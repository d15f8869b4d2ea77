/*
 * Pairs a label, type and list position with a CartItem; details has a setter, while linkedItem is
 * only written directly.
 */
package app.dashboard.items;

import app.model.CartItem;

public class LocationSelection {

    public int type;
    public int position;
    public String label;
    public CartItem details;
    public CartItem linkedItem;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDetails(CartItem details) {
        this.details = details;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPosition(int position) {
        this.position = position;
    }


}
