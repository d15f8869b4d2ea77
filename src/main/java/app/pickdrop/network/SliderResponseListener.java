/*
 * Reads the sliders array from the reply, builds one DeliveryInfo per entry with its link as name,
 * and gives the list to the fragment's setupSliders. The loading indicator is hidden after success
 * and after a JSONException.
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

public final class SliderResponseListener implements Response.Listener {
   public final PickDropLocationFragment fragment;

   @Override
   public final void onResponse(Object response) {
      PickDropLocationFragment fragment = this.fragment;
      // The response has to be a JSONObject; the cast happens before the try.
      JSONObject responseObject = (JSONObject)response;

      try {
         JSONObject sliderResponse = new JSONObject(responseObject.toString());
         sliderResponse.optString("status");
         // optInt yields 0 when status_code is absent or not a number.
         Integer statusCode = sliderResponse.optInt("status_code");
         sliderResponse.optString("message");
         // Comparing the Integer with an int literal unboxes it, so this compares values, not
         // references.
         if (statusCode == 200) {
            ArrayList<DeliveryInfo> sliders = new ArrayList<>();
            new ArrayList();
            JSONArray sliderArray = sliderResponse.getJSONArray("sliders");
            Log.d("taylors sliders", sliderArray.toString());

            for (int i = 0; i < sliderArray.length(); i++) {
               DeliveryInfo slider = new DeliveryInfo();
               // A missing link throws JSONException, so setupSliders is skipped for the whole
               // reply.
               slider.name = sliderArray.getJSONObject(i).getString("link");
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

   public SliderResponseListener(PickDropLocationFragment fragment) {
      this.fragment = fragment;
   }
}
