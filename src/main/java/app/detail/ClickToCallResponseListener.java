/*
 * Success handler for the bridge request: it logs the raw reply and tells the user that the call
 * is being connected.
 */
package app.detail;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

/** The bridge accepted the call; the phone will ring. */
public class ClickToCallResponseListener implements Response.Listener<String> {
    public final LiveTrackFragment fragment;

    public ClickToCallResponseListener(LiveTrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // The reply body is never parsed, so any success response from the bridge counts as
        // accepted.
        Log.d("click to call", response);
        Toast.makeText(fragment.context, "Connecting your call with the delivery partner", Toast.LENGTH_LONG).show();
    }
}
