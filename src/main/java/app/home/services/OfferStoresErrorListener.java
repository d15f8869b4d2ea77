/*
 * Volley failure handler for the offer stores request; it needs only the adapter, whose context it
 * borrows to show a message.
 */
package app.home.services;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.prefs.LoadingHelper;

public class OfferStoresErrorListener implements Response.ErrorListener {

    /**
     * Only its context is read, for the toast, so it must not be null when a failure arrives.
     */
    public final OfferAdapter adapter;

    public OfferStoresErrorListener(OfferAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismisses the indicator shown by ServiceClickListener. Every failure gives the same
        // generic toast.
        LoadingHelper.dismiss();
        System.out.println(new StringBuilder().append("aaaaaaaaaa   ").append(error).toString());
        Toast.makeText(adapter.context, "Requesting Issue", Toast.LENGTH_LONG).show();
        System.out.println(error.getMessage());
    }
}
