package app.home;

import android.util.Log;

import com.bririno.home.DriveMeSummaryFragmnet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The fragment argument is not kept. This listener only logs the error.
 */
public class DriveMeErrorListener3 implements Response.ErrorListener {
    public DriveMeErrorListener3(DriveMeSummaryFragmnet driveMeSummaryFragmnet) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("ERROR", "error => " + error.toString());
    }
}
