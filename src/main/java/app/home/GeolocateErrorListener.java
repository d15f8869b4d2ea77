/*
 * Handles a failed geolocation request from the home activity by printing the stack trace and
 * logging the error under the ERROR tag. The activity argument is not kept.
 */
package app.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.HomeActivity;
import android.util.Log;

public class GeolocateErrorListener implements Response.ErrorListener {
    public GeolocateErrorListener(HomeActivity homeActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
        Log.e("ERROR", new StringBuilder().append("error => ").append(volleyError.toString()).toString());
    }
}
