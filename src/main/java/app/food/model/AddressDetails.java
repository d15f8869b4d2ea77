/*
 * Serializable holder of five free-form public string fields, with no logic.
 */
package app.food.model;

import java.io.Serializable;

public class AddressDetails implements Serializable {
    public String text1, text2, text3, text4, text5;
}
