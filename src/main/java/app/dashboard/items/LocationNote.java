package app.dashboard.items;

/**
 * Plain string holder; all fields start as null.
 */
public class LocationNote {
    public String title;
    public String kind;
    public String type;
    public String body;

    // Members read and written by the home, banner and category screens.
    public String hint;
}
