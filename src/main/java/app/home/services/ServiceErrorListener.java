/*
 * Volley error handler for the stores request. It hides the loading indicator, logs the error and
 * shows a long toast on adapter.context.
 */
package app.home.services;

import android.widget.Toast;

import app.prefs.LoadingHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ServiceErrorListener implements Response.ErrorListener {

    public final ServiceAdapter adapter;

    public ServiceErrorListener(ServiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Hides the spinner so that a failed request does not leave it on screen.
        LoadingHelper.hide();
        System.out.println("aaaaaaaaaa   " + error);
        Toast.makeText(adapter.context, "Requesting Issue", Toast.LENGTH_LONG).show();
        System.out.println(error.getMessage());
    }
}
