/*
 * Holds one coupon's identity, code, discount settings, scope ids and display data, copied
 * unchanged from a seventeen-argument constructor. A percent and a fixed value are stored side by
 * side, and this class does no discount calculation. Whichever of the two applies is left to the
 * code that reads couponDiscountType. toString prints every field under snake_case labels.
 */
package app.food.model;

public class FoodCoupon {
    public int id;
    public String name;
    public String code;
    public String type;
    public String couponDiscountType;
    public int percent;
    public int value;
    public String description;
    public int categoryId;
    public int subCategoryId;
    public int clientId;
    public String image;
    public int status;
    public int redirection;
    public String colorCode;
    /**
     * Timestamps are kept as the strings passed in, with no parsing or format check here.
     */
    public String createdAt;
    public String updatedAt;
    /**
     * Parameter names differ from the fields they fill: coupon goes to code, pecstring to percent
     * and Amount to value. category and subcategory go to the id fields, vendor_id to clientId and
     * active to status. Because many neighbouring arguments share a type, a misordered call still
     * compiles.
     */
    public FoodCoupon(int id, String name, String coupon, String type, String coupon_discount_type, int pecstring, int Amount, String description, int category, int subcategory, int vendor_id, String image, int active, int redirection, String color_code, String created_at, String updated_at) {
        this.id = id;
        this.name = name;
        this.code = coupon;
        this.type = type;
        this.couponDiscountType = coupon_discount_type;
        this.percent = pecstring;
        this.value = Amount;
        this.description = description;
        this.categoryId = category;
        this.subCategoryId = subcategory;
        this.clientId = vendor_id;
        this.image = image;
        this.status = active;
        this.redirection = redirection;
        this.colorCode = color_code;
        this.createdAt = created_at;
        this.updatedAt = updated_at;
    }

    @Override
    public String toString() {
        return "FoodCoupon{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", type='" + type + '\'' +
                ", coupon_discount_type='" + couponDiscountType + '\'' +
                ", percent=" + percent +
                ", value=" + value +
                ", description='" + description + '\'' +
                ", category_id=" + categoryId +
                ", sub_category_id=" + subCategoryId +
                ", client_id=" + clientId +
                ", image='" + image + '\'' +
                ", status=" + status +
                ", redirection=" + redirection +
                ", color_code='" + colorCode + '\'' +
                ", created_at='" + createdAt + '\'' +
                ", updated_at='" + updatedAt + '\'' +
                '}';
    }

}
