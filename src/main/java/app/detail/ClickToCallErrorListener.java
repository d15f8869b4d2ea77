/*
 * Error handler for the click-to-call bridge request: it logs the failure together with the order
 * id and falls back to a direct call through the fragment.
 */
package app.detail;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** The bridge failed: the partner's number (fragment.phoneNumber) is dialled directly. */
public class ClickToCallErrorListener implements Response.ErrorListener {
    public final LiveTrackFragment fragment;
    public final String orderId;

    public ClickToCallErrorListener(LiveTrackFragment fragment, String orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("click to call", "bridge failed for order " + orderId + ": " + error);
        // The fallback dials the number that CallDriverResponseListener stores in
        // fragment.phoneNumber before it asks the bridge.
        fragment.makePhoneCall();
    }
}
