package app.model;

/**
 * A key/value row of the referral summary.
 */
public class ReferralSummary {
    public String key;
    public String value;
    public String status;
    public String status_message;

}
