/*
 * Parses a Volley JSON response into slider entries for the task activity and hands them to
 * setupPager. It hides the loading indicator after parsing, whether parsing succeeds or throws
 * JSONException.
 */
package app.dravora.task;

import android.util.Log;

import app.dashboard.items.DeliveryInfo;
import app.prefs.LoadingHelper;

import com.android.volley.Response;
import com.bririno.dravora.DravoRaTaskV2Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SliderResponseListener implements Response.Listener {
    public final DravoRaTaskV2Activity activity;

    @Override
    public final void onResponse(Object obj) {
        DravoRaTaskV2Activity activity = this.activity;
        JSONObject response = (JSONObject) obj;
        try {
            JSONObject json = new JSONObject(response.toString());
            json.optString("status");
            // A missing "status_code" reads as 0, so only an explicit 200 fills the pager.
            int statusCode = json.optInt("status_code");
            json.optString("message");
            if (statusCode == 200) {
                ArrayList<DeliveryInfo> sliders = new ArrayList<>();
                // This throws JSONException when "sliders" is absent. The catch still hides the
                // loading indicator and prints the error.
                JSONArray jsonArray = json.getJSONArray("sliders");
                Log.d("robins sliders", jsonArray.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    DeliveryInfo slider = new DeliveryInfo();
                    // getString throws if an entry has no "link", which ends the loop and skips
                    // setupPager.
                    slider.name = jsonArray.getJSONObject(i).getString("link");
                    sliders.add(slider);
                }
                activity.setupPager(sliders);
            }
            LoadingHelper.hideLoading();
        } catch (JSONException e) {
            LoadingHelper.hideLoading();
            e.printStackTrace();
        }
    }

    /**
     * Keeps the activity whose pager receives the parsed slider list.
     */
    public SliderResponseListener(DravoRaTaskV2Activity activity) {
        this.activity = activity;
    }
}
