/*
 * Plain holder of one referral's strings, read and written directly.
 */
package app.models;

/**
 * A referral row.
 */
public class ReferralItem {
    public String name;
    public String mobile;
    public String description;
    public String status;
    public String statusMessage;
    public String value;

}
