package app.model;

/**
 * A favourite, recent or suggested place.
 */
public class AddressItem {
    public int id;
    public String name;
    public String nickName;
    public String location;
    public String latLng;
    public String type;
    public String flatNo;
    public int iconRes;
    public String placeId;
    public int pickSelected;
    public int dropSelected;
    public int selectedFlag;
    public int viewType;

}
