package app.detail;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Reply of get-delivery-boy-contact2: keeps the partner's number and connects the call, through
 * the click-to-call bridge when the reply gives its url, else by dialling the number.
 */
public class CallDriverResponseListener implements Response.Listener<JSONObject> {
    public final LiveTrackFragment fragment;
    public final String orderId;

    public CallDriverResponseListener(LiveTrackFragment fragment, String orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d("partner contact", String.valueOf(response));
        String mobile = response.optString("delivery_boy_mobile", response.optString("mobile", ""));
        if (mobile.isEmpty()) {
            Toast.makeText(fragment.context, response.optString("message", "Partner contact not available"), Toast.LENGTH_LONG).show();
            return;
        }
        fragment.deliveryBoyMobile = mobile;
        fragment.phoneNumber = mobile;
        String url = response.optString("url", "");
        if (url.isEmpty()) {
            fragment.makePhoneCall();
        } else {
            LiveTrackFragment.sendRequest(fragment, fragment.sessionStore.getPhonenumber(), mobile, url, orderId);
        }
    }
}
