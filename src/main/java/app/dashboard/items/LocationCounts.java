package app.dashboard.items;

/**
 * Plain holder with public fields, whose ints start at zero.
 */
public class LocationCounts {
    public String label;
    public int count;
    public int sortOrder;
    public int limit;

    // Members read and written by the home, banner and category screens.
    public int selected;
}
