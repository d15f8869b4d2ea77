/*
 * Handles the sign-up reply as JSON text. With status_code 200 it logs the registration to
 * Facebook app events, stores the new user id, access token, login flag and phone number in the
 * activity's session, sets the pick and drop mobile to that number, logs a Firebase sign_up event
 * and opens HomeActivity, finishing the sign-up screen. Any other code shows the first entry of
 * the message array as an error toast.
 */
package app.auth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.bririno.auth.SignUpActivity;
import com.bririno.home.HomeActivity;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.LoadingHelper;
import es.dmoral.toasty.Toasty;

public class RegistrationResponseListener implements Response.Listener<String> {

    public final SignUpActivity activity;

    public RegistrationResponseListener(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    @Override
    public void onResponse(String response) {
        // Hidden first, so the indicator goes away on every outcome, including a parse failure.
        LoadingHelper.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status_code = jsonObject.getInt("status_code");
            if (status_code == 200) {
                Bundle newparams1 = new Bundle();

                AppEventsLogger logger = AppEventsLogger.newLogger(activity);
                newparams1.putString("fb_registration_method",
                        "Mobile Number");

                logger.logEvent(
                        "fb_mobile_complete_registration", newparams1);

                // Read before anything is stored: a missing access_token or sh key throws and
                // leaves the session unchanged, though the Facebook event is already logged.
                String accesstoken=jsonObject.getString("access_token");
                activity.session.setUserId(jsonObject.getString("sh"));
                // Sent once the new user's id is stored, so hitting-api gets that id as xid.
                SignUpActivity.sendHittingApiRequest(activity);

                // Each put is committed at once, so the token, the login flag "1" and the phone
                // number are written before the home screen starts.
                activity.session.editor.putString("access_token", accesstoken);
                activity.session.editor.commit();
                activity.session.editor.putString("login", "1");
                activity.session.editor.commit();
                activity.session.editor.putString("phonenumber", activity.mobile);
                activity.session.editor.commit();
                activity.session.setPickMobile(activity.mobile);
                activity.session.setDropMobile(activity.mobile);

                        // Kept in its own try so an analytics failure cannot stop the move to
                        // HomeActivity.
                        try {
                            Bundle params = new Bundle();
                            params.putString("method", "Sign Up - via OTP");
                            FirebaseAnalytics.getInstance(activity.context).logEvent("sign_up", params);

                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }



                Intent i = new Intent(activity,
                        HomeActivity.class);

                activity.startActivity(i);
                activity.finish();


            } else {
                JSONArray msgArr = jsonObject.getJSONArray("message");
                Toasty.error(activity, msgArr.get(0).toString(), Toast.LENGTH_LONG, true).show();
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON, or that lacks status_code or the message array, is
            // only logged, with no toast.
            Log.e("SignUP", "" + e.getMessage());
        }
    }
}
