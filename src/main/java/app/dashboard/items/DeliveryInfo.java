package app.dashboard.items;

import java.util.ArrayList;

import app.address.ContactDetails;

/**
 * Plain holder whose id is boxed and starts as null, and address is the only field with a getter.
 */
public class DeliveryInfo {
    public String zone;
    public String address;
    public String flatNo;
    public Integer id;
    public String landmark;
    public String name;
    public ArrayList<ContactDetails> notes;
    public String state;
    /**
     * Defaults to the string "45", like LocationPayload.distance.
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
     * Stores the caller's list itself, not a copy.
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
}
