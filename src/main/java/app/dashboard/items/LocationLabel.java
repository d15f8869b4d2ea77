/*
 * Public type, code and name strings, set directly with no setters.
 */
package app.dashboard.items;

public class LocationLabel {
    public String type;
    public String code;
    public String name;
}
