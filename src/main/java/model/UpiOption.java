package model;

/**
 * A UPI app or handle; displayName is shown only when showDisplayName is set.
 */
public class UpiOption {
    public String id;
    public String displayName;
    public String logoPath;
    public boolean showDisplayName;
}
