package app.dashboard.items;

import java.util.ArrayList;

import app.address.ContactDetails;

/**
 * Plain holder; every setter only assigns its field. pincode is boxed and may be null, unlike the
 * int fields, which start at 0.
 */
public class LocationInfo {
    public String name;
    public String address;
    public int kind;
    public String title;
    public int rank;
    public String zone;
    public String flatNo;
    public String landmark;
    public String locality;
    /**
     * Explicitly 0, the same as the int default.
     */
    public int radius = 0;
    public String city;
    public int score;
    public Integer pincode;
    public ArrayList<ContactDetails> notes;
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

    /**
     * The list itself is stored, not a copy, so later changes by the caller show through here.
     */
    public void setNotes(ArrayList<ContactDetails> notes) {
        this.notes = notes;
    }

    public void setItems(ArrayList<LocationItem> items) {
        this.items = items;
    }
}
