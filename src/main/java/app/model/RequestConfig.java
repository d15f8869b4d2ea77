package app.model;

/**
 * Drive-Me rate setting.
 */
public class RequestConfig {
    public String value;
    public String additional_km_charge;
    /** "schedule_time" and "formula" of the drive terms reply (DriveMeTermsResponseListener). */
    public String scheduleTime;
    public String formula;

}
