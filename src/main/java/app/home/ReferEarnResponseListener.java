/*
 * Success callback for the refer-and-earn request. It hides the loading indicator and checks
 * status_code. A 200 reads copy_text and share_text from refer_and_earn_data, any other code shows
 * a help toast, and malformed JSON opens an exception dialog.
 */
package app.home;

import android.widget.Toast;

import com.android.volley.Response;
import com.bririno.home.RedeemListFagment;

import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferEarnResponseListener implements Response.Listener {
    public final RedeemListFagment fragment;

    public ReferEarnResponseListener(RedeemListFagment RedeemListFagment) {
        this.fragment = RedeemListFagment;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jresponse = (JSONObject) response;
        try {
            // Hiding comes before any parsing, so the indicator is dismissed on every outcome,
            // including a parse failure.
            LoadingHelper.hide();
            Integer status = jresponse.getInt("status_code");

            if (status == 200) {

                JSONObject referEarnObj = jresponse.getJSONObject("refer_and_earn_data");
                // If either key or the data object is missing, JSONException is thrown and the
                // catch shows the dialog.
                referEarnObj.getString("copy_text");
                referEarnObj.getString("share_text");

            } else {
                Toast.makeText(this.fragment.getContext().getApplicationContext(), "How can we help you?", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            new ExceptionDialog(fragment.hostContext, 2).show(2);
        }
    }
}
