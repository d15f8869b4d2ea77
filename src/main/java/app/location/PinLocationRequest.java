/*
 * Volley string request that saves a pinned location. Its headers carry a bearer token from the
 * activity's session preferences. Its form parameters join the activity's current coordinates and
 * flat number with the name, nickname and type given at construction.
 */
package app.location;

import android.widget.Toast;

import com.bririno.home.location.PinLocationActivity;

import java.util.HashMap;
import java.util.Map;

public class PinLocationRequest extends com.android.volley.toolbox.StringRequest {
    public final PinLocationActivity activity;
    public final String ac_no;
    public final String nickName;
    public final String locationType;

    public PinLocationRequest(PinLocationActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String postalCode, String nickName, String locationType) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        // The postal-code argument is kept as ac_no and is sent as location_name.
        this.ac_no = postalCode;
        this.nickName = nickName;
        this.locationType = locationType;
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        if (activity.sessionPrefs != null) {
            StringBuilder sb = new StringBuilder().append("Bearer ");
            headers.put("Authorization", sb.append(activity.sessionPrefs.getAccessToken()).toString());
        } else {
            Toast.makeText(activity.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }
        return headers;
    }

    @Override
    public Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        HashMap<String, String> params = new HashMap<>();
        // The coordinates are joined with a comma, so latitude 12.5 and longitude 77.25 are sent
        // as "12.5,77.25".
        params.put("location_lat_lng", activity.latitude+","+activity.longitude);
        params.put("location_name", ac_no);
        params.put("flat_no", activity.flatFloor);
        params.put("location_nick_name",this.nickName);
        params.put("location_type",this.locationType);
        // Replace missing values with empty strings
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                params.put(entry.getKey(), "");
            }
        }

        return params;
    }
}
