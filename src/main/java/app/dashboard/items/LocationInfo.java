/*
 * Describes one category or service entry with address-style fields, ranking numbers and nested
 * LocationItem lists. Each setter assigns only its own field except setId, which also copies the
 * id into kind, so an id set after setKind replaces the kind. radius starts at 0, the other int
 * members default to 0, and pincode defaults to null.
 */
package app.dashboard.items;

import java.util.ArrayList;

import app.address.ContactDetails;

public class LocationInfo {
    public String serviceKey;

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public String name;
    public String address;
    public int kind;
    public String title;
    public int rank;
    public String zone;
    public String flatNo;
    public String landmark;
    public String locality;
    public int radius = 0;
    public String city;
    public int score;
    /**
     * pincode is the only boxed number here, so it can be null while the int members read 0.
     */
    public Integer pincode;
    public ArrayList<ContactDetails> notes;
    /**
     * setItems and setPopularItems keep the list reference they are given; subCategories has no
     * setter and is written directly.
     */
    public ArrayList<LocationItem> items;


    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setFlatNo(String flatNo) {
        this.flatNo = flatNo;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setPincode(Integer pincode) {
        this.pincode = pincode;
    }

    public void setNotes(ArrayList<ContactDetails> notes) {
        this.notes = notes;
    }

    public void setItems(ArrayList<LocationItem> items) {
        this.items = items;
    }

    // Members read and written by the home, banner and category screens.
    public String area;
    public int id;
    public String image;
    public String serviceId;
    public int vehicleType;
    public int subscription;
    public String categoryDisabled;
    public String screenRedirection;
    public String popupDialogTitle;
    public String popupDialogDescription;
    public ArrayList<LocationItem> popularItems;
    public String message;
    public ArrayList<LocationItem> subCategories;
    /**
     * type is separate from kind, has no setter, and is not touched by setId.
     */
    public int type;

    public void setArea(String value) {
        this.area = value;
    }

    public void setCategoryDisabled(String value) {
        this.categoryDisabled = value;
    }

    /**
     * Example: setKind(2) followed by setId(7) leaves both id and kind at 7, while calling
     * setKind(2) afterwards changes kind only.
     */
    public void setId(int value) {
        this.id = value;
        // As in LocationItem: a category list sent on as JSON is read back as LocationItems by kind.
        this.kind = value;
    }

    public void setImage(String value) {
        this.image = value;
    }

    public void setPopularItems(ArrayList<LocationItem> value) {
        this.popularItems = value;
    }

    public void setPopupDialogDescription(String value) {
        this.popupDialogDescription = value;
    }

    public void setPopupDialogTitle(String value) {
        this.popupDialogTitle = value;
    }

    public void setScreenRedirection(String value) {
        this.screenRedirection = value;
    }

    public void setServiceId(String value) {
        this.serviceId = value;
    }

    public void setSubscription(int value) {
        this.subscription = value;
    }

    public void setVehicleType(int value) {
        this.vehicleType = value;
    }
}
