package app.model;

/**
 * Drive-Me rate setting.
 */
public class RequestConfig {
    public String value;
    public String additional_km_charge;

}
