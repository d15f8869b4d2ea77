/*
 * Volley error callback for OffersAdapter requests. It hides the loading indicator, prints the
 * error to standard output and shows a "Requesting Issue" toast in the adapter's context.
 */
package app.orders;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.PrintStream;

import app.prefs.LoadingHelper;

public class ErrorResponseListener implements Response.ErrorListener {
    public final OffersAdapter host;

    public ErrorResponseListener(OffersAdapter offersAdapter) {
        host = offersAdapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Hidden first, so the loading indicator does not stay on screen after a failed request.
        LoadingHelper.hide();
        PrintStream out = System.out;
        out.println(new StringBuilder("aaaaaaaaaa   ").append(error).toString());
        Toast.makeText(host.context, "Requesting Issue", Toast.LENGTH_LONG).show();
        System.out.println(error.getMessage());
    }
}
