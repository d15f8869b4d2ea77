/*
 * Completes OTP login from the server's JSON reply. A status of "Error" shows the server's message
 * as a toast. Any other status stores the user id, access token, a login flag and the mobile
 * number in the activity's preferences, logs a login analytics event, then opens HomeActivity and
 * finishes the OTP screen. A missing key or an unparsable reply only prints a stack trace.
 */
package app.auth;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bririno.auth.OtpScreenActivity;
import com.bririno.home.HomeActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;

public class OtpVerifyListener implements com.android.volley.Response.Listener {
    public final OtpScreenActivity activity;


    @Override
    public void onResponse(Object result) {
        String response = (String) result;

        LoadingHelper.dismiss();



        try {
            JSONObject res = new JSONObject(response);

            String status = res.getString("status");

            if (status.equals("Error")) {

                es.dmoral.toasty.Toasty.error(activity, res.getString("message"), Toast.LENGTH_LONG, true).show();

            } else {

                activity.sessionManager.setUserId(res.getString("xid"));

                // If access_token is missing, the user id is already saved when the JSONException
                // skips the remaining writes and navigation.
                String Token = res.getString("access_token");

                AppPrefs session = activity.sessionManager;
                // Each value is committed before HomeActivity starts, so the token, the login flag
                // "1" and the phone number are stored first.
                session.editor.putString("access_token", Token);
                session.editor.commit();

                AppPrefs sessionManager3 = activity.sessionManager;
                sessionManager3.editor.putString("login", "1");
                sessionManager3.editor.commit();

                AppPrefs sessionManager2 = activity.sessionManager;
                sessionManager2.editor.putString("phonenumber", activity.mobile);
                sessionManager2.editor.commit();


                // The login number also becomes the default pick and drop mobile.
                activity.sessionManager.setPickMobile(activity.mobile);

                activity.sessionManager.setDropMobile(activity.mobile);

                // Analytics failures are caught here so they cannot stop navigation to the home
                // screen.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("method", "Login Via OTP ");

                    FirebaseAnalytics mAnalytics = FirebaseAnalytics.getInstance(activity.context);
                    mAnalytics.logEvent("login", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(activity, HomeActivity.class);
                activity.startActivity(intent);
                activity.finish();




            }
        } catch (JSONException e) {
            e.printStackTrace();

            LoadingHelper.dismiss();


        }
    }

    public OtpVerifyListener(OtpScreenActivity activity) {
        this.activity = activity;
    }
}
