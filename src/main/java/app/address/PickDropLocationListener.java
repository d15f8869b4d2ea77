/*
 * Callback for a picked or updated location: coordinates, first address line, location, zone and
 * city ids, and a phone number.
 */
package app.address;

public interface PickDropLocationListener {

    void onLocationSelected(Double lat, Double lng, String addressLine1,
            int locationId, int zoneId, int city, String phone);

    void onLocationUpdated(Double lat, Double lng, String addressLine1,
            int locationId, int zoneId, int city, String phone);

}
