package app.model;

/**
 * A notification row.
 */
public class Notification {
    public int id;
    public String title;
    public String message;

}
