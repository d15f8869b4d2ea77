/*
 * Handles the reply to a sign-in OTP request. A status of "Error" shows the first server message
 * as a toast. Any other status marks the user as not a guest and opens OtpScreenActivity for the
 * entered mobile number, closing the sign-in screen.
 */
package app.auth;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.bririno.auth.OtpScreenActivity;
import com.bririno.auth.SignInActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;
import es.dmoral.toasty.Toasty;

public class ResetPasswordOtpResponseListener implements Response.Listener<String> {

    public final SignInActivity activity;

    public ResetPasswordOtpResponseListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        LoadingHelper.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            System.out.println("aaaaaaaaaa   sucess "+response);
            System.out.println("aaaaaaaaaaaa   ststus  "+jsonObject.getString("status"));
            // Compared exactly, so only "Error" counts as failure; a missing status key throws and
            // ends in the catch instead.
            if (jsonObject.getString("status").equals("Error")) {

                Toasty.error(activity, jsonObject.getJSONArray("message").get(0).toString(), Toast.LENGTH_LONG, true).show();

            } else {
                // guest "0" is committed before the OTP screen opens, so that screen already sees
                // it.
                AppPrefs appPrefs = new AppPrefs(activity);
                appPrefs.editor.putString("guest", "0");
                appPrefs.editor.commit();

                Intent intent = new Intent(activity,
                        OtpScreenActivity.class);
                intent.putExtra("mobile", activity.mobileNumber);
                intent.putExtra("flag", "0");
                activity.startActivity(intent);
                activity.finish();

            }
        } catch (JSONException e) {
            LoadingHelper.dismiss();
        }
    }
}
