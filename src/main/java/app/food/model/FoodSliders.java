/*
 * Holds one slider image entry with its status flags, header, footer and menu placement switches,
 * sort order, category scope and a month/day pair. All of it is set by a sixteen-argument
 * constructor and echoed by toString under snake_case labels.
 */
package app.food.model;

public class FoodSliders {
    public int id;
    public String image;
    public int status;
    public int clientId;
    public int redirection;
    /**
     * Stored as given; nothing in this class sorts or compares entries by it.
     */
    public int sortOrder;
    public int categoryId;
    public int subCategoryId;
    public int subscriptionSlider;
    public int headerStatus;
    public int footerStatus;
    public int menuSliderStatus;
    /**
     * month and day are plain ints with no range check, so values such as 0 or 13 are stored
     * unchanged.
     */
    public int month;
    public int day;
    public String createdAt;
    public String updatedAt;

    /**
     * Twelve int arguments follow image in a row, so the compiler cannot catch a misordered call.
     * active fills status and vendor_id fills clientId.
     */
    public FoodSliders(int id, String image, int active, int vendor_id, int redirection, int sort_order, int category_id, int sub_category_id, int subscrption_slider, int header_status, int footer_status, int menu_slider_status, int month, int day, String created_at, String updated_at) {
        this.id = id;
        this.image = image;
        this.status = active;
        this.clientId = vendor_id;
        this.redirection = redirection;
        this.sortOrder = sort_order;
        this.categoryId = category_id;
        this.subCategoryId = sub_category_id;
        this.subscriptionSlider = subscrption_slider;
        this.headerStatus = header_status;
        this.footerStatus = footer_status;
        this.menuSliderStatus = menu_slider_status;
        this.month = month;
        this.day = day;
        this.createdAt = created_at;
        this.updatedAt = updated_at;
    }

    @Override
    public String toString() {
        return "FoodSliders{" +
                "id=" + id +
                ", image='" + image + '\'' +
                ", status=" + status +
                ", client_id =" + clientId +
                ", redirection=" + redirection +
                ", sort_order=" + sortOrder +
                ", category_id=" + categoryId +
                ", sub_category_id=" + subCategoryId +
                ", subscrption_slider=" + subscriptionSlider +
                ", header_status=" + headerStatus +
                ", footer_status=" + footerStatus +
                ", menu_slider_status=" + menuSliderStatus +
                ", month=" + month +
                ", day=" + day +
                ", created_at=" + createdAt +
                ", updated_at=" + updatedAt +
                '}';
    }
}
