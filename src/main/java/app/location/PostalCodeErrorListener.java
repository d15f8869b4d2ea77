/*
 * Handles a failed postal-code request by hiding the loading indicator and printing the error
 * message to standard output; the activity argument is not kept.
 */
package app.location;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.location.PinLocationActivity;

import app.prefs.LoadingHelper;

public class PostalCodeErrorListener implements Response.ErrorListener {

    public PostalCodeErrorListener(PinLocationActivity pinLocationActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.hideLoading();
        System.out.println("aaaaaaaaaa  error  " + error.getMessage());

    }
}
