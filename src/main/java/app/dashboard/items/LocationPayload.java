/*
 * Holds one location as the payload of a home-screen banner or service: address parts,
 * coordinates, counts, nested LocationInfo lists, and promotion and redirection flags. First-group
 * setters each assign one field. Most second-group setters also copy the value into other fields,
 * so call order decides what address, landmark, id, rank, type, requiresLogin, radius, pincode,
 * label, city and locality hold.
 */
package app.dashboard.items;

import java.util.ArrayList;

import app.address.ContactDetails;

public class LocationPayload {

    public String type;
    public Integer id;
    public String zone;
    public String code;
    public String locality;
    public String address;
    public String state;
    public String city;
    public String area;
    /**
     * pincode is a String here, unlike the Integer in the other location types, which lets
     * setServiceMode copy its string into it.
     */
    public String pincode;
    public Integer lat;
    public Integer lng;
    /**
     * distance starts as the string 45 and count starts at 0; only their setters change them.
     */
    public String distance = "45";
    public String flatNo;
    public String landmark;
    public Integer count = 0;
    public ArrayList<LocationInfo> items;
    public ArrayList<ContactDetails> notes;
    public String title;
    public String label;


    /**
     * Returns label, which both setLabel and setServiceMode write.
     */
    public String getLabel() {
        return label;
    }

    public void setItems(ArrayList<LocationInfo> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNotes(ArrayList<ContactDetails> notes) {
        this.notes = notes;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }


    public void setArea(String area) {
        this.area = area;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLat(Integer lat) {
        this.lat = lat;
    }

    public void setLng(Integer lng) {
        this.lng = lng;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setFlatNo(String flatNo) {
        this.flatNo = flatNo;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    // Members read and written by the home, banner and category screens.
    public String alertMessage;
    public String alertTitle;
    public ArrayList<LocationInfo> allCategories;
    public ArrayList<LocationInfo> categories;
    public String categoryId;
    public ArrayList<ContactDetails> combinedCategories;
    public String hasStores;
    public String message;
    public String mode;
    public String name;
    public String offerCode;
    public String offerId;
    public Integer preorder;
    public Integer preorderSchedule;
    public String priceConfirmation;
    public String promo;
    public String promoFlag;
    /**
     * radius is a String here, so setServiceId can copy the service id into it.
     */
    public String radius;
    public int rank;
    public int referral;
    public String requiresLogin;
    public String serviceId;
    public String serviceName;
    public int showAlert;
    public String sku;
    public ArrayList<LocationInfo> subCategories;
    public String vicinity;
    public String image;
    public int placeholder;
    public int redirectionEnabled;
    public String screenRedirection;
    public int staticRedirection;

    public void setCategoryRedirection(String value) {
        this.categoryId = value;
        this.address = value;
    }

    public void setImage(String value) {
        this.image = value;
        this.landmark = value;
    }

    public void setPlaceholder(int value) {
        this.placeholder = value;
    }

    /**
     * The popup title and description go into alertTitle and alertMessage; there are no popup
     * fields of their own.
     */
    public void setPopupDialogDescription(String value) {
        this.alertMessage = value;
    }

    public void setPopupDialogTitle(String value) {
        this.alertTitle = value;
    }

    /**
     * Example: setRedirectionEnabled(1) sets redirectionEnabled, id and rank to 1, replacing any
     * id from an earlier setId call.
     */
    public void setRedirectionEnabled(int value) {
        this.redirectionEnabled = value;
        this.id = value;
        this.rank = value;
    }

    /**
     * The value also becomes type and requiresLogin, so setType must come after this call for type
     * to keep its own value.
     */
    public void setScreenRedirection(String value) {
        this.screenRedirection = value;
        this.type = value;
        this.requiresLogin = value;
    }

    public void setServiceId(String value) {
        this.serviceId = value;
        this.radius = value;
    }

    /**
     * Example: setServiceMode with a mode string makes mode, pincode and label equal, so getLabel
     * then returns the mode.
     */
    public void setServiceMode(String value) {
        this.mode = value;
        this.pincode = value;
        this.label = value;
    }

    /**
     * city and locality both take the service name, replacing values set earlier by setCity or
     * setLocality.
     */
    public void setServiceName(String value) {
        this.serviceName = value;
        this.city = value;
        this.locality = value;
    }

    public void setStaticRedirection(int value) {
        this.staticRedirection = value;
    }

    public void setVicinity(String value) {
        this.vicinity = value;
    }
}
