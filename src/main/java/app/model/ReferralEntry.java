package app.model;

/**
 * An entry of the referral history.
 */
public class ReferralEntry {
    public String name;
    public String profilePic;
    public String referralType;
    public String reason;
    public String pointsCredited;
    public String msg1;
    public String msg2;

}
