/*
 * Holds one restaurant's listing data: location, flags, images, hours, offer and badge text,
 * rating and average price. Everything is set once through an eighteen-argument positional
 * constructor and printed by toString under snake_case labels.
 */
package app.food.model;

public class FoodRestaurants {
    public int id;
    public String name;
    public String address;
    public String city;
    public int active;
    public int pureVeg;
    public String image;
    public String restImg;
    public String operationalHours;
    public int redirection;
    public String offer;
    public String badge;
    public String serves;
    /**
     * rating and avgPrice are kept as strings, so any numeric sorting or comparison needs parsing
     * by the caller.
     */
    public String rating;
    public String avgPrice;
    /**
     * One string holds both coordinates. Its format is whatever the caller supplies, since nothing
     * here splits or checks it.
     */
    public String latLng;
    public String updatedAt;
    public String createdAt;

    /**
     * The compiler cannot tell apart the eight String arguments from offer through created_at, so
     * a call must follow the field order exactly. The pure argument fills pureVeg.
     */
    public FoodRestaurants(int id, String name, String address, String city, int active, int pure, String image, String restImg, String operationalHours, int redirection, String offer, String badge, String serves, String rating, String avgPrice, String lat_lng, String updated_at, String created_at) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.city = city;
        this.active = active;
        this.pureVeg = pure;
        this.image = image;
        this.restImg = restImg;
        this.operationalHours = operationalHours;
        this.redirection = redirection;
        this.offer = offer;
        this.badge = badge;
        this.serves = serves;
        this.rating = rating;
        this.avgPrice = avgPrice;
        this.latLng = lat_lng;
        this.updatedAt = updated_at;
        this.createdAt = created_at;
    }

    @Override
    public String toString() {
        // Only name, address, city, image, rest_img and operational_hours are quoted; the
        // remaining values print bare, and null prints as null.
        return "FoodRestaurants{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", active=" + active +
                ", pure_veg=" + pureVeg +
                ", image='" + image + '\'' +
                ", rest_img='" + restImg + '\'' +
                ", operational_hours='" + operationalHours + '\'' +
                ", redirection=" + redirection +
                ", offer=" + offer +
                ", badge=" + badge +
                ", serves=" + serves +
                ", rating=" + rating +
                ", avg_price=" + avgPrice +
                ", lat_lng=" + latLng +
                ", updated_at=" + updatedAt +
                ", created_at=" + createdAt +
                '}';
    }
}
