/*
 * Fallback for a failed call-bridge request: the number given at construction is logged with the
 * error, stored and dialled directly.
 */
package app.food.livetrack;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.food.livetrack.FoodLiveTrackActivity;

/** The bridge failed: the partner's number is dialled directly. */
public class ContactDriverErrorListener implements Response.ErrorListener {
    public final FoodLiveTrackActivity activity;
    public final String deliveryBoyMobile;

    public ContactDriverErrorListener(FoodLiveTrackActivity activity, String deliveryBoyMobile) {
        this.activity = activity;
        this.deliveryBoyMobile = deliveryBoyMobile;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("call bridge", "failed: " + error);
        // phoneNumber is set first because callDeliveryPartner is called with no arguments after
        // it.
        activity.phoneNumber = deliveryBoyMobile;
        activity.callDeliveryPartner();
    }
}
