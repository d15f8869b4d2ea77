/*
 * Holds one entry of a category list: address and coordinate fields, a score and index, and
 * display flags for alerts, confirmation and popups. title and code start as the string 0. Five
 * second-group setters also write first-group members: setCategoryDisabled writes title, setId
 * writes kind, setImage writes landmark, setServiceId writes name and setSubscription writes
 * score.
 */
package app.dashboard.items;

public class LocationItem {
    public String serviceKey;

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public String title = "0";
    public String zone;
    public String name;
    public String flatNo;
    public String landmark = this.landmark;
    public String locality = this.locality;
    public String area;
    public int kind;
    /**
     * lat and lng are Integer, so they hold whole numbers only and are null until set.
     */
    public Integer lat;
    public Integer lng;
    public int index;
    public Integer pincode;
    public int score;
    public String code = "0";

    public void setTitle(String title) {
        this.title = title;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setPincode(Integer pincode) {
        this.pincode = pincode;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setFlatNo(String flatNo) {
        this.flatNo = flatNo;
    }

    public void setLat(Integer lat) {
        this.lat = lat;
    }

    public void setLng(Integer lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    // Members read and written by the home, banner and category screens.
    public String alertMessage;
    public String alertTitle;
    public int categoryId;
    public String categoryImage;
    public String categoryName;
    public String confirmMessage;
    public String confirmTitle;
    public String imageUrl;
    public String listingType;
    public String mode;
    /**
     * preorder and preorderSchedule are boxed and may be null, while the int flags default to 0.
     */
    public Integer preorder;
    public Integer preorderSchedule;
    public int requiresConfirm;
    public String serviceId;
    public String serviceName;
    public int showAlert;
    public int vehicleType;
    public int id;
    public String image;
    public String categoryDisabled;
    public String screenRedirection;
    public int popupDialog;
    public String popupDialogTitle;
    public String popupDialogDescription;
    public int subscription;

    /**
     * Example: setTitle with a heading and then setCategoryDisabled with a flag leaves title
     * holding the flag, so the order of calls decides title.
     */
    public void setCategoryDisabled(String value) {
        this.categoryDisabled = value;
        this.title = value;
    }

    /**
     * Example: setKind(3) followed by setId(5) leaves kind at 5.
     */
    public void setId(int value) {
        this.id = value;
        this.kind = value;
    }

    public void setImage(String value) {
        this.image = value;
        this.landmark = value;
    }

    public void setPopupDialog(int value) {
        this.popupDialog = value;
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
        this.name = value;
    }

    /**
     * score follows subscription, so a setScore call made before setSubscription is lost.
     */
    public void setSubscription(int value) {
        this.subscription = value;
        this.score = value;
    }

    public void setVehicleType(int value) {
        this.vehicleType = value;
    }
}
