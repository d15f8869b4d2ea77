package app.address2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.mapsandnavigation.FindAdressActivity;

/**
 * Shared stateless error listener. It passes the error, with an "error => " prefix and the ERROR
 * tag, to Log.e and does nothing else.
 */
public final class ErrorReportListener implements Response.ErrorListener {

    public static final ErrorReportListener INSTANCE = new ErrorReportListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        int defaultFlag = FindAdressActivity.defaultFlag;
        android.util.Log.e("ERROR", new StringBuilder("error => ").append(error.toString()).toString());

    }
}
