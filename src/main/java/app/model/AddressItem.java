package app.model;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

/**
 * A favourite, recent or suggested place. PlacesAutocompleteAdapter's getItem hands saved places out among the
 * Places predictions, so it is one.
 */
public class AddressItem extends AutocompletePrediction {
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

    public AddressItem() {
        super(null, null, null, null);
    }

}
