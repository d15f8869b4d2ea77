/*
 * Fills the we-care screen from a JSON response. With status_code 200 it sets the heading text and
 * loads the image URL into imgwecare with Glide. Each cards_data entry becomes a LocationNote
 * appended to the fragment's careItems. It then sets the card title and attaches a new
 * WeCareAdapter over careItems to we_care_list. Other codes show a fixed short toast, and a JSON
 * error opens an ExceptionDialog.
 */
package app.pickdrop.screens;

import android.widget.Toast;

import com.bririno.R;
import com.bririno.pickdrop.fragments.WecareFragment;

import app.auth2.ExceptionDialog;
import app.dashboard.items.LocationNote;
import app.orders.WeCareAdapter;
import app.prefs.LoadingHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WecareResponseListener implements com.android.volley.Response.Listener {
    public final WecareFragment fragment;

    public WecareResponseListener(WecareFragment wecareFragment) {
        this.fragment = wecareFragment;
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject jSONObject;
        JSONObject jSONObject2 = (JSONObject) obj;

        try {
            // getInt throws JSONException on a missing or non-numeric status_code, sending control
            // to the exception dialog.
            int intValue = Integer.valueOf(jSONObject2.getInt("status_code"));
            LoadingHelper.hide();
            if (intValue == 200) {
                jSONObject = jSONObject2.getJSONObject("data");
                fragment.tvHelpYou.setText(jSONObject.getString("heading"));
                // The placeholder drawable is shown until the image from the "image" URL loads.
                com.bumptech.glide.Glide.with(fragment.context).load(jSONObject.getString("image")).placeholder(R.drawable.ic_dashboard).into(fragment.imgwecare);
                JSONArray jSONArray = jSONObject.getJSONArray("cards_data");

                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject3 = jSONArray.getJSONObject(i);
                    LocationNote locationNote2 = new LocationNote();
                    // Field mapping is action to hint, short_description to kind, value to body
                    // and key to title. Any missing key aborts the loop, so the card title and
                    // adapter are not set.
                    locationNote2.hint = jSONObject3.getString("action");
                    locationNote2.kind = jSONObject3.getString("short_description");
                    locationNote2.body = jSONObject3.getString("value");
                    locationNote2.title = jSONObject3.getString("key");
                    // careItems is appended to, not cleared, so items already in it stay ahead of
                    // the new ones.
                    fragment.careItems.add(locationNote2);
                }

                fragment.tvConnectUs.setText(jSONObject.getString("card_title"));
                WeCareAdapter weCareAdapter3 = new WeCareAdapter(fragment.context, fragment.careItems);
                fragment.we_care_list.setAdapter(weCareAdapter3);
            } else {
                // The toast text is fixed; the server's message is not read on this path.
                Toast.makeText(fragment.getContext().getApplicationContext(), "How can we help you?", Toast.LENGTH_SHORT).show();

            }

        } catch (JSONException e) {

            new ExceptionDialog(fragment.context, 2).show(2);
            e.printStackTrace();
        }

    }
}
