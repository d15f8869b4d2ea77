/*
 * Error handler for a request from the summary fragment: prints the stack trace, hides the shared
 * loading indicator and logs the error under the ERROR tag. The fragment argument is not kept.
 */
package app.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.DriveMeSummaryFragmnet;

import app.prefs.LoadingHelper;
import android.util.Log;

public class DriveMeTermsErrorListener implements Response.ErrorListener {

    public DriveMeTermsErrorListener(DriveMeSummaryFragmnet fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        error.printStackTrace();
        LoadingHelper.hide();
        Log.e("ERROR", new StringBuilder().append("error => ").append(error.toString()).toString());
    }
}
