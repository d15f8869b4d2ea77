package app.model;

/**
 * A product found by the search APIs.
 */
public class ProductItem {
    public String sku;
    public String name;
    public String displayName;
    public String searchText;
    public String image;
    public String serviceId;
    public String categoryId;
    public String subCategoryId;

}
