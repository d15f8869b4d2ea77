package app.model;

/**
 * One value of the redeem list.
 */
public class AuthToken {
    public String value;

}
