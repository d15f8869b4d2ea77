/*
 * Turns a JSON sliders reply into a list of DeliveryInfo items, one per slider with its link
 * stored in name, and hands the list to the fragment's setupSliders. The loading indicator is
 * hidden both after the try and in the JSONException catch.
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

public final class SliderFetchListener implements Response.Listener {
    public final PickDropLocationFragment fragment;

    @Override
    public final void onResponse(Object response) {
        PickDropLocationFragment fragment = this.fragment;
        // The response must be a JSONObject. The cast is outside the try, so any other type throws
        // ClassCastException out of this method.
        JSONObject  Sliders = (JSONObject) response;

        try {
            // The reply is copied by reparsing its text, and the reads below use that copy.
            JSONObject sliderResponseObject = new JSONObject(Sliders.toString());
            String status = sliderResponseObject.optString("status");

            // optInt returns 0 when status_code is missing or not numeric, which skips the slider
            // setup.
            int statusCode = sliderResponseObject.optInt("status_code");

            String message = sliderResponseObject.optString("message");
            if (statusCode == 200) {
                ArrayList<DeliveryInfo> sliders = new ArrayList();
                ArrayList sliderItems = new ArrayList();
                JSONArray sliderImages = sliderResponseObject.getJSONArray("sliders");
                Log.d("taylors sliders", sliderImages.toString());

                // statusCode is reused as the loop index once the status check has passed.
                for( statusCode = 0; statusCode < sliderImages.length(); ++statusCode) {
                    DeliveryInfo item = new DeliveryInfo();
                    JSONObject imageObject = sliderImages.getJSONObject(statusCode);
                    // getString throws if any item has no link. The whole list is then dropped and
                    // setupSliders is never called.
                    item.name = imageObject.getString("link");
                    sliders.add(item);
                }

                fragment.setupSliders(sliders);
            }

            LoadingHelper.hide();
        } catch (JSONException exception) {
            LoadingHelper.hide();
            exception.printStackTrace();
        }

    }

    public SliderFetchListener(PickDropLocationFragment fragment) {
        this.fragment = fragment;
    }
}
