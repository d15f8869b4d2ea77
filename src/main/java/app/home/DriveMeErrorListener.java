/*
 * Volley error callback that only writes the error's string form to the Android error log under
 * the tag "ERROR", showing nothing to the user.
 */
package app.home;

import com.bririno.home.DriveMeSummaryFragmnet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.util.Log;

public class DriveMeErrorListener implements Response.ErrorListener {
    public DriveMeErrorListener(DriveMeSummaryFragmnet fragment){}

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("ERROR", new StringBuilder().append("error => ").append(error.toString()).toString());
    }
}
