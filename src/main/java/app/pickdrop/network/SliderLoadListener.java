/*
 * Converts a sliders reply into DeliveryInfo items, one per array entry with its link kept in
 * name, and passes them to the fragment's setupSliders. The loading indicator is hidden whether
 * parsing succeeds or throws JSONException.
 */
package app.pickdrop.network;

import android.util.Log;

import app.dashboard.items.DeliveryInfo;
import app.prefs.LoadingHelper;

import com.android.volley.Response;
import com.bririno.home.pickdrop.PickDropLocationFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SliderLoadListener implements Response.Listener {
    public final PickDropLocationFragment fragment;

    @Override
    public final void onResponse(Object response) {
        PickDropLocationFragment fragment = this.fragment;
        // The cast is outside the try, so a response that is not a JSONObject throws
        // ClassCastException to the caller.
        JSONObject responseObject = (JSONObject)response;

        try {
            JSONObject sliderResponseObject = new JSONObject(responseObject.toString());

            sliderResponseObject.optString("status");
            // A missing or non-numeric status_code reads as 0, so no sliders are set up, but the
            // loader still closes.
            int statusCode = sliderResponseObject.optInt("status_code");

            sliderResponseObject.optString("message");
            if (statusCode == 200) {
                ArrayList<DeliveryInfo> sliders = new ArrayList<>();
                new ArrayList();
                JSONArray sliderArray = sliderResponseObject.getJSONArray("sliders");
                Log.d("taylors sliders", sliderArray.toString());

                // The status variable doubles as the loop index after the check above.
                for(statusCode = 0; statusCode < sliderArray.length(); ++statusCode) {
                    DeliveryInfo slider = new DeliveryInfo();
                    JSONObject sliderObject = sliderArray.getJSONObject(statusCode);
                    // An item without link throws JSONException. The partial list is discarded and
                    // the fragment is not updated.
                    slider.name = sliderObject.getString("link");
                    sliders.add(slider);
                }

                fragment.setupSliders(sliders);
            }

            LoadingHelper.hide();
        } catch (JSONException e) {
            LoadingHelper.hide();
            e.printStackTrace();
        }

    }

    public SliderLoadListener(PickDropLocationFragment fragment) {
        this.fragment = fragment;
    }
}
