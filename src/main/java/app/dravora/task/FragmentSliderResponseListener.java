/*
 * Turns a Volley JSON response into slider entries for the task fragment. Each "link" string from
 * the "sliders" array becomes a DeliveryInfo name, and the list goes to setupImageSlider. The
 * loading indicator is hidden whether parsing succeeds or fails.
 */
package app.dravora.task;

import android.util.Log;

import app.dashboard.items.DeliveryInfo;
import app.prefs.LoadingHelper;

import com.android.volley.Response;
import com.bririno.dravora.DravoRaTaskV2Fragmnet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FragmentSliderResponseListener implements Response.Listener {
    public final DravoRaTaskV2Fragmnet fragment;

    public FragmentSliderResponseListener(DravoRaTaskV2Fragmnet dravoRaTaskV2Fragmnet) {
        this.fragment = dravoRaTaskV2Fragmnet;
    }

    @Override
    public final void onResponse(Object obj) {
        DravoRaTaskV2Fragmnet fragment = this.fragment;
        JSONObject response = (JSONObject) obj;
        try {
            JSONObject json = new JSONObject(response.toString());
            json.optString("status");
            // optInt gives 0 when "status_code" is missing, so such a reply skips the slider
            // update.
            int statusCode = json.optInt("status_code");
            json.optString("message");
            if (statusCode == 200) {
                ArrayList<DeliveryInfo> sliders = new ArrayList<>();
                new ArrayList<>();
                // getJSONArray throws JSONException when "sliders" is absent. The catch below
                // still hides the loading indicator.
                JSONArray jsonArray = json.getJSONArray("sliders");
                Log.d("robins sliders", jsonArray.toString());
                // For example, two entries with links "a" and "b" give two DeliveryInfo objects
                // named "a" and "b", in array order.
                for (int i = 0; i < jsonArray.length(); i++) {
                    DeliveryInfo slider = new DeliveryInfo();
                    slider.name = jsonArray.getJSONObject(i).getString("link");
                    sliders.add(slider);
                }
                fragment.setupImageSlider(sliders);
            }
            LoadingHelper.hideLoading();
        } catch (JSONException e) {
            LoadingHelper.hideLoading();
            e.printStackTrace();
        }
    }
}
