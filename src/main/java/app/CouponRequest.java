package app;

import android.widget.Toast;

import com.bririno.AvailableCouponActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley string request for the coupon activity that attaches a bearer token from the activity's
 * preferences to each call.
 */
public class CouponRequest extends StringRequest {

    public final AvailableCouponActivity activity;

    public CouponRequest(AvailableCouponActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        // set activity
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        Map<String, String> headers = new HashMap<>();

        // When prefs is null, no Authorization header is sent and a long toast is shown instead;
        // the request still goes ahead.
        if(activity.prefs != null){
            headers.put("Authorization", "Bearer " + activity.prefs.getAccessToken());
        }else{
            Toast.makeText(activity, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }
        return headers;
    }


    @Override
    public Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        // A new map is built on each call, and the loop swaps any null value for an empty string
        // before the map is returned.
        Map<String, String> params = new HashMap<>();

        for (Map.Entry<String, String> entry : params.entrySet()) {   // replace null values with empty strings
            if(entry.getValue() == null){
                params.put(entry.getKey(),"");
            }
        }

        return params;
    }

}
