package app.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.DriveMeSummaryFragmnet;

import app.prefs.LoadingHelper;
import android.util.Log;

public class DriveMeErrorListener2 implements Response.ErrorListener {

    public DriveMeErrorListener2(DriveMeSummaryFragmnet fragment) {
    }

    /**
     * Same handling as LoggingErrorListener: print the error, hide the loading indicator and log.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

        error.printStackTrace();
        LoadingHelper.hide();
        Log.e("ERROR", new StringBuilder().append("error => ").append(error.toString()).toString());
    }
}
