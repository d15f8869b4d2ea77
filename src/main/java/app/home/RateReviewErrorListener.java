package app.home;

import app.auth2.ExceptionDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.RateReviewFragment;

/**
 * Error listener for the rating request. It may be a server side error like the server rejecting the request
 * or simply a network error such as a failed connection.
 */

public class RateReviewErrorListener implements Response.ErrorListener {

    /**
     * Instance of the {@link RateReviewFragment} to which this response listener is associated
     */
    public final RateReviewFragment fragment;

    /**
     * Constructor for {@link RateReviewErrorListener}
     *
     * @param fragment The {@link RateReviewFragment} associated with this callback
     */
    public RateReviewErrorListener(RateReviewFragment fragment) {
        // The fragment supplies the context for the dialog.
        this.fragment = fragment;
    }

    /**
     * Capture the {@link VolleyError} created when a request could not be completed and show the exception dialog.
     *
     * @param error {@link VolleyError} returned for the request
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Every error, server or network, shows the same dialog. The error object is not read.
        new ExceptionDialog(fragment.hostContext, 2).show(2);
    }
}
