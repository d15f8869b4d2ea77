/*
 * Error handler for the partner-contact request: it hides the loading indicator and shows a retry
 * message.
 */
package app.detail;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.prefs.LoadingHelper;

/** The partner's contact could not be fetched. */
public class ContactErrorListener implements Response.ErrorListener {
    public final LiveTrackFragment fragment;

    public ContactErrorListener(LiveTrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The loader is hidden first so that it does not stay on screen after the failure.
        LoadingHelper.hide();
        Toast.makeText(fragment.context, "Could not reach the delivery partner, please try again", Toast.LENGTH_LONG).show();
    }
}
