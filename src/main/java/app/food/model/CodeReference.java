/*
 * Plain public holder pairing an integer code with three text fields.
 */
package app.food.model;

public class CodeReference {
    public int code;
    public String value, label, description;
}
