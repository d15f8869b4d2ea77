/*
 * Plain holder for one delivery location and, in its second group of members, for the fields of a
 * home-screen banner or category entry. Every member is public and each setter assigns exactly one
 * field, so callers can write fields directly or through the setters.
 */
package app.dashboard.items;

import java.util.ArrayList;

import app.address.ContactDetails;

public class DeliveryInfo {
    public String zone;
    public String address;
    public String flatNo;
    /**
     * id starts at 0 rather than null, so a reader gets 0 until setId is called.
     */
    public Integer id = 0;
    public String landmark;
    public String name;
    public ArrayList<ContactDetails> notes;
    public String state;
    /**
     * distance starts as the string 45, and only setDistance replaces it.
     */
    public String distance = "45";
    public String area;

    public String getAddress() {
        return address;
    }


    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * The caller's list reference is stored as it is, so later changes to that list show here.
     */
    public void setNotes(ArrayList<ContactDetails> notes) {
        this.notes = notes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }


    public void setState(String state) {
        this.state = state;
    }


    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFlatNo(String flatNo) {
        this.flatNo = flatNo;
    }

    // Members read and written by the home, banner and category screens.
    public ArrayList<ContactDetails> category;
    public String categoryId;
    public String imageUrl;
    public String mode;
    public String redirectType;
    public String serviceId;
    public String serviceName;
    public String sku;
    public String vicinity;
    public int status;
    public String link;

    /**
     * Stores the value in categoryId. Several setters and their fields have different names:
     * setItems writes category, setRedirectionEnabled writes status, setScreenRedirection writes
     * redirectType, setServiceMode writes mode and setImage writes imageUrl.
     */
    public void setCategoryRedirection(String value) {
        this.categoryId = value;
    }

    public void setImage(String value) {
        this.imageUrl = value;
    }

    public void setItems(ArrayList<ContactDetails> value) {
        this.category = value;
    }

    public void setRedirectionEnabled(int value) {
        this.status = value;
    }

    public void setScreenRedirection(String value) {
        this.redirectType = value;
    }

    public void setServiceId(String value) {
        this.serviceId = value;
    }

    public void setServiceMode(String value) {
        this.mode = value;
    }

    public void setServiceName(String value) {
        this.serviceName = value;
    }

    public void setSku(String value) {
        this.sku = value;
    }

    public void setVicinity(String value) {
        this.vicinity = value;
    }
}
