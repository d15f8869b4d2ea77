package app.orders;

/**
 * Host of an access token read by AuthStringRequest.
 */
public class AuthOwner {
    public String accessToken;

}
