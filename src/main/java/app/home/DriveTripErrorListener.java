/*
 * Logs a failed request's error under the ERROR tag and does nothing else. The loader is not
 * hidden and the fragment argument is ignored.
 */
package app.home;

import android.util.Log;

import com.bririno.home.DriveMeSummaryFragmnet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DriveTripErrorListener implements Response.ErrorListener {
    public DriveTripErrorListener(DriveMeSummaryFragmnet driveMeSummaryFragmnet) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("ERROR", "error => " + error.toString());
    }
}
