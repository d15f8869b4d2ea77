package app.dashboard.items;

import java.util.ArrayList;

import app.address.ContactDetails;

/**
 * Plain holder in which every boxed Integer (id, pincode, radius) stays null until set. title is
 * the only field with a getter.
 */
public class LocationData {
    public Integer id;
    public String zone;
    public String flatNo;
    public String address;
    public String state;
    public String city;
    public String area;
    public Integer pincode;
    public Integer radius;
    public String title;
    public String landmark;
    public String locality;
    /**
     * Holds LocationInfo entries, while LocationInfo in turn holds LocationItem entries.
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
}
