/*
 * Data holder for one store row, with two ways to build it. The empty constructor leaves fields
 * null, false or 0, and the full one fills every field except featured and selected.
 */
package app.model;

/**
 * A shop of the grocery store list.
 */
public class StoreEntry {
    public String id;
    public String name;
    public String address;
    public boolean openNow;
    public String image;
    public Integer discount;
    public boolean storeTiedUp;
    public String distanceMins;
    public String distanceKms;
    public String latitude;
    public String longitude;
    public int viewType;
    public boolean featured;
    public boolean selected;

    public StoreEntry() {
    }

    /**
     * Argument order differs from field order and starts with distanceKms. Coordinates and
     * distances arrive as strings, and discount may be null.
     */
    public StoreEntry(String distanceKms, String id, String name, boolean openNow, String address, String image,
                      boolean storeTiedUp, Integer discount, String distanceMins, String latitude, String longitude, int viewType) {
        this.distanceKms = distanceKms;
        this.id = id;
        this.name = name;
        this.openNow = openNow;
        this.address = address;
        this.image = image;
        this.storeTiedUp = storeTiedUp;
        this.discount = discount;
        this.distanceMins = distanceMins;
        this.latitude = latitude;
        this.longitude = longitude;
        this.viewType = viewType;
    }

}
