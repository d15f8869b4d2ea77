/*
 * Holds one price and weight option, with prices and weight kept as strings.
 */
package app.model;

/**
 * One pack size / price option of a product.
 */
public class ItemVariant implements java.io.Serializable {
    /**
     * Boxed, so it is null until setId is called; unboxing getId() into an int before then throws
     * NullPointerException.
     */
    public Integer id;
    public String mrp;
    public String sellingPrice;
    public String weight;
    public String weightType;
    public String description;

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWeightType(String weightType) {
        this.weightType = weightType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Takes a primitive, so this setter can never set id back to null.
     */
    public void setId(int id) {
        this.id = id;
    }

}
