/*
 * Builds a Volley form POST that asks the call bridge to connect a call. It sends order_id and uid
 * as form fields and the session's bearer token as the only header.
 */
package app.food.livetrack;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.food.livetrack.FoodLiveTrackActivity;

import java.util.HashMap;
import java.util.Map;

/** Asks the call bridge at url to connect the user (uid) with the partner of the order. */
public class CallBridgeRequest extends StringRequest {
    public final FoodLiveTrackActivity activity;
    public final String orderId;
    public final String uid;

    public CallBridgeRequest(FoodLiveTrackActivity activity, int method, String url, Response.Listener<String> listener,
                             Response.ErrorListener errorListener, String orderId, String uid) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.orderId = orderId;
        this.uid = uid;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // Null ids are sent as empty strings, so the map never holds a null value for Volley to
        // encode.
        params.put("order_id", orderId == null ? "" : orderId);
        params.put("uid", uid == null ? "" : uid);
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        // The token is read at send time, so it is the session's current value, not the one at
        // construction.
        headers.put("Authorization", new StringBuilder("Bearer ").append(activity.session.getAccessToken()).toString());
        return headers;
    }
}
