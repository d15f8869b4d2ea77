/*
 * Volley error callback for requests started from a HorizontalTopOfferAdapter: it dismisses the
 * loading indicator, logs the error and shows a generic long toast in the adapter's context.
 */
package app.orders;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.prefs.LoadingHelper;

public class ServiceErrorListener implements Response.ErrorListener {

    public final HorizontalTopOfferAdapter owner;

    public ServiceErrorListener(HorizontalTopOfferAdapter topOfferAdapter2) {
        this.owner=topOfferAdapter2;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.hide();
        System.out.println("aaaaaaaaaa   " + error.toString());
        Toast.makeText(owner.context, "Requesting Issue", Toast.LENGTH_LONG).show();
        System.out.println(error.getMessage());
    }
}
