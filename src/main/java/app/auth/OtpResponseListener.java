/*
 * Handles the reply to an OTP send request. For any JSON status other than "Error", it starts the
 * activity's SMS retriever and a 60-second countdown that ticks once per second, storing the timer
 * on the activity. An "Error" status or an unparsable reply only prints to standard output.
 */
package app.auth;

import android.os.CountDownTimer;

import com.bririno.auth.OtpScreenActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.LoadingHelper;

public class OtpResponseListener implements com.android.volley.Response.Listener {
    public final OtpScreenActivity activity;


    @Override
    public void onResponse(Object result) {
        String response = (String) result;

        LoadingHelper.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            System.out.println("aaaaaaaaaa   sucess " + response);
            String status = jsonObject.getString("status");
            System.out.println("aaaaaaaaaaaa   ststus  " + status);

            if (status.equals("Error")) {

                System.out.println("ERROR");

            } else {

                activity.startSmsRetriever();

                // Passing this listener lets the timer reach the activity's views through
                // owner.activity.
                activity.countDownTimer = new OtpCountDownTimer(this, 60000L, 1000L);
                activity.countDownTimer.start();


            }
        } catch (JSONException e) {
            LoadingHelper.dismiss();
            System.out.println("aaaaaaa  catchaa  " + e);
        }
    }

    public OtpResponseListener(OtpScreenActivity activity) {
        this.activity = activity;
    }
}
