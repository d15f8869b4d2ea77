/*
 * Plain holder for one coupon: each setter only assigns its public field, with no checks, so null
 * or empty values pass through as given. The percent is kept as text, not as a number.
 */
package app.core.model;

/**
 * A coupon / offer.
 */
public class Coupon {
    public String code;
    public String name;
    public String description;
    public String percent;
    public String image;

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
