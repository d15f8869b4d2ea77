/*
 * Handles a successful call-bridge reply by logging the raw body and showing a long toast. The
 * body is not parsed, so any success reply counts as accepted.
 */
package app.food.livetrack;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.bririno.home.food.livetrack.FoodLiveTrackActivity;

/** The bridge accepted the call; the phone will ring. */
public class CallBridgeResponseListener implements Response.Listener<String> {
    public final FoodLiveTrackActivity activity;

    public CallBridgeResponseListener(FoodLiveTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d("call bridge", response);
        Toast.makeText(activity.context, "Connecting your call with the delivery partner", Toast.LENGTH_LONG).show();
    }
}
