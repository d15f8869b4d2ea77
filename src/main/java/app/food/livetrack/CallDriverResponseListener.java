/*
 * Reads the partner's number from the contact reply, stores it on the activity, then either posts
 * to the call bridge URL from the reply or dials directly. With no number in the reply, only the
 * server message is toasted.
 */
package app.food.livetrack;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.bririno.home.food.livetrack.FoodLiveTrackActivity;

import org.json.JSONObject;

/**
 * Reply of get-delivery-boy-contact2: keeps the partner's number and connects the call, through
 * the call bridge when the reply gives its url, else by dialling the number.
 */
public class CallDriverResponseListener implements Response.Listener<JSONObject> {
    public final FoodLiveTrackActivity activity;
    public final String orderId;

    public CallDriverResponseListener(FoodLiveTrackActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d("partner contact", String.valueOf(response));
        // delivery_boy_mobile wins and mobile is the fallback: {"mobile":"98"} gives "98", and
        // neither key gives "".
        String mobile = response.optString("delivery_boy_mobile", response.optString("mobile", ""));
        if (mobile.isEmpty()) {
            Toast.makeText(activity.context, response.optString("message", "Partner contact not available"), Toast.LENGTH_LONG).show();
            return;
        }
        // Both fields are set before branching, so the direct dial and the bridge path see the
        // same number.
        activity.deliveryBoyMobile = mobile;
        activity.phoneNumber = mobile;
        String url = response.optString("url", "");
        // An absent or empty url skips the bridge and dials directly.
        if (url.isEmpty()) {
            activity.callDeliveryPartner();
        } else {
            FoodLiveTrackActivity.sendPostRequest(activity, activity.session.getUserId(), orderId, url, mobile);
        }
    }
}
