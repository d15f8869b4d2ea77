package app.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.DriveMeSummaryFragmnet;

import app.prefs.LoadingHelper;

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
        d.c.b.a.a.V(error, new StringBuilder().append("error => "), "ERROR");
    }
}
