/*
 * Holds one food category's name, id, status, image and redirection value, set once through the
 * constructor; for every instance built this way the timestamp fields stay null.
 */
package app.food.model;

public class FoodCategories {
    public String categoryName;
    public int categoryId;
    public int status;
    public String imageUrl;
    public int redirection;
    public String updatedAt;
    public String createdAt;
    public FoodCategories(String category, int category_id, int active, String image, int redirection, String updated_at, String created_at) {
        this.categoryName = category;
        this.categoryId = category_id;
        // The active argument is stored under the name status.
        this.status = active;
        this.imageUrl = image;
        this.redirection = redirection;
        // the timestamps passed in are not kept
        this.updatedAt = null;
        this.createdAt = null;
    }
    @Override
    public String toString() {
        // The timestamp entries in this output always read null for objects made by the
        // constructor.
        return "FoodCategories{" +
                ", category='" + categoryName + '\'' +
                ", category_id=" + categoryId +
                ", status=" + status +
                ", image='" + imageUrl + '\'' +
                ", redirection=" + redirection +
                ", upStringd_at=" + updatedAt +
                ", created_at=" + createdAt +
                '}';
    }
}
