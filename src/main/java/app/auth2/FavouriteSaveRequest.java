/*
 * Volley string request that saves a favourite location. The constructor only stores the address
 * text, nick name and type. The overrides add a bearer token header and build the form body when
 * Volley asks for them. getParams geocodes the address text into a rounded "lat,lng" string, so
 * the lookup runs while the request is being sent, not when it is created.
 */
package app.auth2;

import android.location.Address;
import android.location.Geocoder;
import android.widget.Toast;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FavouriteSaveRequest extends com.android.volley.toolbox.StringRequest
{
    public final FavouriteLocationDialog owner;
    public final String addressText;
    public final String nickName;
    public final String locationType;

    public FavouriteSaveRequest(FavouriteLocationDialog owner, final int method, final String url, final com.android.volley.Response.Listener listener, final com.android.volley.Response.ErrorListener eListener, final String addressText, final String nickName, final String locationType)
    {
        super(method, url, listener, eListener);
        this.owner = owner;
        this.addressText = addressText;
        this.nickName = nickName;
        this.locationType = locationType;
    }

    /**
     * The access token is read from owner.userPrefs at send time; if the prefs are null, a toast
     * is shown and the request goes out with no Authorization header.
     */
    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError
    {
        final Map<String, String> headers = new HashMap<>();

        if (owner.userPrefs != null)
        {
            headers.put("Authorization", "Bearer " + owner.userPrefs.getAccessToken());
        }
        else
        {
            Toast.makeText(owner.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }
        return headers;
    }

    /**
     * Geocoding asks for up to five matches and uses only the first. If the geocoder throws
     * IOException, location_lat_lng keeps its initial empty value, and a null result list is also
     * sent empty.
     */
    @Override
    public Map<String, String> getParams()
            throws com.android.volley.AuthFailureError
    {
        final Map<String, String> params = new HashMap<>();
        String locationLatLng = "";
        try
        {
            final Geocoder geocoder = new Geocoder(owner.context);
            final List<Address> addresses = geocoder.getFromLocationName(addressText, 5);
            if (addresses == null)
            {
                locationLatLng = null;
            }
            else if (addresses.size() > 0)
            {
                final Address location = addresses.get(0);
                final double lat = location.getLatitude();
                final double lng = location.getLongitude();
                final double VALUE = -180.0;
                if (VALUE >= lng);
                Math.max(-90.0, Math.min(90.0, lat));
                // Locale.US forces a '.' decimal separator, so Double.parseDouble can read the
                // text back whatever the device locale is. Latitude is rounded to at most five
                // decimals and longitude to six, with trailing zeros dropped: 12.9715987,
                // 77.5945627 becomes "12.9716,77.594563".
                final DecimalFormat df = new DecimalFormat("##.#####", DecimalFormatSymbols.getInstance(Locale.US));
                final double final_lat = Double.parseDouble(df.format(location.getLatitude()));
                final DecimalFormat df2 = new DecimalFormat("##.######", DecimalFormatSymbols.getInstance(Locale.US));
                final double final_lng = Double.parseDouble(df2.format(location.getLongitude()));
                locationLatLng = final_lat + "," + final_lng;
            }
            else
            {
                // A lookup that succeeds but finds no match sends 0.0,0.0.
                locationLatLng = "0.0,0.0";
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        params.put("location_lat_lng", locationLatLng);
        params.put("location_name", addressText);
        params.put("location_nick_name", nickName);
        params.put("location_type", locationType);
        // Null values, such as a null nickName or lat/lng string, are swapped for empty strings.
        // Calling put on an existing HashMap key is not a structural change, so it is allowed
        // during this iteration.
        for (final Map.Entry<String, String> entry : params.entrySet())
        {
            if (entry.getValue() == null)
            {
                params.put(entry.getKey(), "");
            }
        }
        return params;
    }
}
