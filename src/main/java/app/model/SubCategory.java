package app.model;

/**
 * A sub-category of a grocery category.
 */
public class SubCategory {
    public String id;
    public String name;

}
