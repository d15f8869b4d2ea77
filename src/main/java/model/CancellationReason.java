package model;

/**
 * One reason a user can give for cancelling; selected marks the chosen row.
 */
public class CancellationReason {
    public String text;
    public boolean selected;
}
