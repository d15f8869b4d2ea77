/*
 * Volley string request sent from the pin-location screen, carrying a bearer token from the
 * activity's session preferences. Volley calls getHeaders when it performs the request; if
 * sessionPrefs is null, a toast is shown and no Authorization header is sent. getParams returns an
 * empty map, so the request body gets no form fields.
 */
package app.location;

import android.widget.Toast;

import com.bririno.home.location.PinLocationActivity;

import java.util.HashMap;
import java.util.Map;

public class PinAuthRequest extends com.android.volley.toolbox.StringRequest {

    public final PinLocationActivity activity;

    public PinAuthRequest(PinLocationActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method,url,listener,errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        if (activity.sessionPrefs != null) {
            StringBuilder sb = new StringBuilder().append("Bearer ");
            // For an access token "abc", the header value becomes "Bearer abc".
            headers.put("Authorization", sb.append(activity.sessionPrefs.getAccessToken()).toString());
        } else {
            Toast.makeText(activity.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_SHORT).show();
        }
        return headers;
    }

    @Override
    public Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        HashMap<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                params.put(entry.getKey(), "");
            }
        }
        return params;
    }
}
