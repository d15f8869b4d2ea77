/*
 * Carries one menu item's catalogue, pricing, best-seller display and cart quantity data as public
 * fields, filled by a single positional constructor. The constructor copies each argument straight
 * into a field and renames the snake_case parameters to camelCase fields. toString prints the
 * values back under the snake_case names, so log output matches the parameter names rather than
 * the field names. Nothing is validated or defaulted, apart from qty, whose initializer is
 * replaced by the constructor argument.
 */
package app.food.model;

public class FoodBestSellers {
    public int id;
    public String name;
    public String info;
    public String weightDescription;
    public String sku;
    /**
     * Filled from the original_price argument. sellingPrice comes from a separate argument, and
     * nothing here ties the two together or checks their order.
     */
    public int mrp;
    public int sellingPrice;
    public int clientId;
    public int active;
    public int categoryId;
    public int subCategoryId;
    public String cuisineName;
    public String image;
    public int itemStatus;
    public int popularPick;
    public int scheduleStatus;
    public int bestSellerStatus;
    public String bestSellerTitle;
    public String bestSellerDescription;
    public String bestSellerImage;
    public String bestSellerColorCode;
    public int redirection;
    public String serving;
    public String category;
    public String restName;
    public int pureVeg;
    /**
     * The initializer of 0 never survives construction, because the only constructor always
     * overwrites it with its qty argument; pass 0 to start an item with none selected.
     */
    public int qty=0;
    public String catItemText;

    /**
     * Twenty-eight arguments are matched purely by position. Several adjacent ones share a type,
     * such as the int run from client_id through sub_category_id. Swapping two of them compiles
     * without error and stores the values in the wrong fields.
     */
    public FoodBestSellers(int id, String name, String item_information, String weight_description, String sku, int original_price, int selling_price, int client_id, int active, int category_id, int sub_category_id, String cuisine_name, String image, int item_status, int popular_pick, int schedule_status, int best_seller_status, String best_seller_title, String best_seller_description, String best_seller_image, String best_seller_color_code, int redirection, String serving, String category, String restaurant, int pure_veg, int qty, String cat_item_text) {
        this.id = id;
        this.name = name;
        this.info = item_information;
        this.weightDescription = weight_description;
        this.sku = sku;
        this.mrp = original_price;
        this.sellingPrice = selling_price;
        this.clientId = client_id;
        this.active = active;
        this.categoryId = category_id;
        this.subCategoryId = sub_category_id;
        this.cuisineName = cuisine_name;
        this.image = image;
        this.itemStatus = item_status;
        this.popularPick = popular_pick;
        this.scheduleStatus = schedule_status;
        this.bestSellerStatus = best_seller_status;
        this.bestSellerTitle = best_seller_title;
        this.bestSellerDescription = best_seller_description;
        this.bestSellerImage = best_seller_image;
        this.bestSellerColorCode = best_seller_color_code;
        this.redirection = redirection;
        this.serving = serving;
        this.category = category;
        this.restName = restaurant;
        this.pureVeg = pure_veg;
        this.qty = qty;
        this.catItemText = cat_item_text;
    }

    @Override
    public String toString() {
        // Most string fields are wrapped in single quotes, but serving, rest_name and
        // cat_item_text print bare; a null field prints as null.
        return "FoodBestSellers{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", info='" + info + '\'' +
                ", weight_description='" + weightDescription + '\'' +
                ", sku='" + sku + '\'' +
                ", mrp=" + mrp +
                ", selling_price=" + sellingPrice +
                ", client_id=" + clientId +
                ", active=" + active +
                ", category_id=" + categoryId +
                ", sub_category_id=" + subCategoryId +
                ", cuisine_name='" + cuisineName + '\'' +
                ", image='" + image + '\'' +
                ", item_status=" + itemStatus +
                ", popular_pick=" + popularPick +
                ", schedule_status=" + scheduleStatus +
                ", best_seller_status=" + bestSellerStatus +
                ", best_seller_title='" + bestSellerTitle + '\'' +
                ", best_seller_description='" + bestSellerDescription + '\'' +
                ", best_seller_image='" + bestSellerImage + '\'' +
                ", best_seller_color_code='" + bestSellerColorCode + '\'' +
                ", redirection=" + redirection +
                ", serving=" + serving +
                ", category='" + category + '\'' +
                ", rest_name=" + restName +
                ", pure_veg=" + pureVeg +
                ", qty=" + qty +
                ", cat_item_text=" + catItemText +
                '}';
    }
}
