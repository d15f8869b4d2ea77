/*
 * Volley error handler for the select-location screen that hides the loading indicator and prints
 * the error to standard output; the activity argument is not kept.
 */
package app.location;

import com.bririno.home.location.SelectLocationActivity;

import app.prefs.LoadingHelper;

import java.io.PrintStream;

public class SelectErrorListener implements com.android.volley.Response.ErrorListener {
    public SelectErrorListener(SelectLocationActivity ignored) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        LoadingHelper.hide();
        PrintStream out = System.out;
        out.println(new StringBuilder().append("aaaaaaaaaa  error  ").append(error).toString());
    }
}
