/*
 * Holds one apartment record with every value, including active, as a string. Only id, city and
 * active have setters; the rest are assigned directly.
 */
package app.model;

/**
 * An apartment / society from the territory API.
 */
public class ApartmentInfo {
    public String id;
    public String name;
    public String aptCode;
    public String address;
    public String area;
    public String pincode;
    public String latLng;
    public String city;
    public String active;

    public void setId(String id) {
        this.id = id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setActive(String active) {
        this.active = active;
    }

}
