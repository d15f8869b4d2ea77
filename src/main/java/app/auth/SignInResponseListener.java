/*
 * Handles the sign-in reply for SignInActivity. An "Error" status with status_code "400" triggers
 * a password-reset OTP, and other errors toast the first entry of the message array. Any other
 * status marks the user as not a guest and opens the OTP screen with the mobile number and flag
 * "1", which OtpCheckListener treats as the sign-up path. Parse failures only print to standard
 * output.
 */
package app.auth;

import android.content.Intent;
import android.widget.Toast;

import com.bririno.auth.OtpScreenActivity;
import com.bririno.auth.SignInActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;

public class SignInResponseListener implements com.android.volley.Response.Listener {
    public final SignInActivity activity;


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

                // getString coerces the value, so a numeric 400 in the JSON still matches "400".
                String statusCode = jsonObject.getString("status_code");
                if (statusCode.equals("400")) {
                    SignInActivity.sendResetPasswordOtp(activity);
                } else {

                    // An empty or non-array message throws JSONException and ends in the catch, so
                    // no toast appears.
                    es.dmoral.toasty.Toasty.error(activity, (jsonObject.getJSONArray("message")).get(0).toString(), Toast.LENGTH_LONG, true).show();
                }
            } else {

                // The guest flag is written as "0" and committed before the screen changes.
                AppPrefs prefs = new AppPrefs(activity);
                prefs.editor.putString("guest", "0");
                prefs.editor.commit();

                Intent intent = new Intent(activity, OtpScreenActivity.class);
                intent.putExtra("mobile", activity.mobileNumber);
                intent.putExtra("flag", "1");
                activity.startActivity(intent);
                activity.finish();


            }
        } catch (JSONException e) {
            LoadingHelper.dismiss();
            System.out.println("aaaaaaa  catchaa  " + e);
        }
    }

    public SignInResponseListener(SignInActivity activity) {
        this.activity = activity;
    }
}
