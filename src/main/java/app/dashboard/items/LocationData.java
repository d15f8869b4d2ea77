/*
 * Holds one location record: its address parts, radius and nested LocationInfo lists, plus a
 * second group of service-card fields. Several second-group setters also overwrite address
 * members. setMode writes title and address, setName writes count, setPopupDialogDescription
 * writes locality, setPopupDialogTitle writes distance, setRibbonPopularText writes landmark,
 * setScreenRedirection writes state, setServiceImage writes city and setVicinity writes flatNo.
 * The setter called last therefore decides those fields, and getTitle returns whatever setTitle or
 * setMode stored most recently.
 */
package app.dashboard.items;

import java.util.ArrayList;

import app.address.ContactDetails;

public class LocationData {
    public Integer id;
    public String zone;
    public String flatNo;
    public String address;
    public String state;
    public String city;
    public String area;
    /**
     * pincode and radius are Integer, so they stay null until set.
     */
    public Integer pincode;
    public Integer radius;
    public String title;
    public String landmark;
    public String locality;
    /**
     * items, categories and categoryList are separate LocationInfo lists, and each setter keeps
     * the exact list reference it is given.
     */
    public ArrayList<LocationInfo> items;
    public ArrayList<ContactDetails> notes;


    public String getTitle() {
        return title;
    }

    public void setItems(ArrayList<LocationInfo> items) {
        this.items = items;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setArea(String area) {
        this.area = area;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setFlatNo(String flatNo) {
        this.flatNo = flatNo;
    }

    public void setPincode(Integer pincode) {
        this.pincode = pincode;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setNotes(ArrayList<ContactDetails> notes) {
        this.notes = notes;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    // Members read and written by the home, banner and category screens.
    public String count;
    public String distance;
    public int label;
    public int preorder;
    public ArrayList<LocationInfo> categories;
    public ArrayList<LocationInfo> categoryList;
    public String mode;
    public String name;
    public String popupDialogDescription;
    public String popupDialogTitle;
    public String popupTitle;
    public String ribbonPopular;
    public String ribbonPopularText;
    public String screenRedirection;
    public String serviceImage;
    public String vicinity;
    public String serviceKey;

    public void setCategories(ArrayList<LocationInfo> value) {
        this.categories = value;
    }

    public void setCategoryList(ArrayList<LocationInfo> value) {
        this.categoryList = value;
    }

    /**
     * Example: setMode with one value and then setTitle with another leaves title holding the
     * second value, while mode and address still hold the first.
     */
    public void setMode(String value) {
        this.mode = value;
        this.title = value;
        this.address = value;
    }

    /**
     * count is a String and receives the same value as name.
     */
    public void setName(String value) {
        this.name = value;
        this.count = value;
    }

    public void setPopupDialogDescription(String value) {
        this.popupDialogDescription = value;
        this.locality = value;
    }

    public void setPopupDialogTitle(String value) {
        this.popupDialogTitle = value;
        this.distance = value;
    }

    public void setPopupTitle(String value) {
        this.popupTitle = value;
    }

    public void setRibbonPopular(String value) {
        this.ribbonPopular = value;
    }

    public void setRibbonPopularText(String value) {
        this.ribbonPopularText = value;
        this.landmark = value;
    }

    public void setScreenRedirection(String value) {
        this.screenRedirection = value;
        this.state = value;
    }

    public void setServiceImage(String value) {
        this.serviceImage = value;
        this.city = value;
    }

    public void setVicinity(String value) {
        this.vicinity = value;
        this.flatNo = value;
    }

    /**
     * serviceKey has no setter in this class, so it is only set by writing the public field.
     */
    public String getServiceKey() {
        return serviceKey;
    }
}
