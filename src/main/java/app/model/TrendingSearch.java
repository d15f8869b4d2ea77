package app.model;

/**
 * A trending search term.
 */
public class TrendingSearch {
    public String name;

}
