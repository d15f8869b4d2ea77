/*
 * An error handler that hides the loading indicator and prints the Volley error to standard
 * output. The fragment passed in is not kept, and nothing is shown to the user.
 */
package app.pickdrop.screens;

import com.bririno.pickdrop.fragments.ProfileFragment;

import java.io.PrintStream;

import app.prefs.LoadingHelper;

public class LocationsErrorListener implements com.android.volley.Response.ErrorListener {
    public LocationsErrorListener(ProfileFragment profileFragment) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        LoadingHelper.hide();
        PrintStream out = System.out;
        out.println(new StringBuilder().append("aaaaaaaaaa  error  ").append(volleyError).toString());
    }
}
