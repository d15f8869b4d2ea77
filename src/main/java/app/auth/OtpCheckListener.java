/*
 * Handles the server's JSON reply to an OTP check for the OTP screen activity. The reply must
 * carry status, message and status_code; a missing key or unparsable text is caught and shown as a
 * generic error toast. Codes 200 and 409 lead to the same outcome, which depends on the activity's
 * flag. With flag "1" the user goes to sign-up with the mobile number and OTP; otherwise a login
 * request is sent if the network is available. Any other code shows something only when status is
 * "Error".
 */
package app.auth;

import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.bririno.auth.OtpScreenActivity;
import com.bririno.auth.SignUpActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.NetworkUtils;
import app.prefs.LoadingHelper;

public class OtpCheckListener implements com.android.volley.Response.Listener {
    public final OtpScreenActivity activity;


    @Override
    public void onResponse(Object result) {
        // The cast assumes the paired request delivers the body as a String.
        String response = (String) result;

        LoadingHelper.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);

            String statusCode = jsonObject.getString("status");
            // The value is discarded, but the call still throws JSONException when message is
            // absent, so the reply must include it.
            jsonObject.getString("message");

            int status = jsonObject.getInt("status_code");

            if (status == 200) {

                // Flag "1" is the value SignInResponseListener puts in the intent, and it marks
                // the sign-up path.
                if (activity.flag.equals("1")) {
                    // Opens the system add-account screen filtered to the app's own authority,
                    // then starts SignUpActivity with the mobile number and OTP, and finishes this
                    // screen.
                    Intent intent1 = new Intent(Settings.ACTION_ADD_ACCOUNT);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    intent1.putExtra(Settings.EXTRA_AUTHORITIES, new String[]{"com.bririno.auth"});

                    activity.startActivity(intent1);
                    Intent intent = new Intent(activity, SignUpActivity.class);
                    intent.putExtra("mobile", activity.mobile);
                    intent.putExtra("otp", activity.otp);
                    activity.startActivity(intent);
                    activity.finish();


                } else {

                    // Without a connection no request is sent; only an info toast appears, and the
                    // user must act again.
                    if (NetworkUtils.isConnected(activity.getApplicationContext())) {
                        OtpScreenActivity.sendLoginRequest(activity);
                    } else {
                        es.dmoral.toasty.Toasty.info(activity.context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }

            } else if (status == 409) {
                // A 409 takes exactly the same steps as a 200.
                if (activity.flag.equals("1")) {

                    Intent intent1 = new Intent(Settings.ACTION_ADD_ACCOUNT);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    intent1.putExtra(Settings.EXTRA_AUTHORITIES, new String[]{"com.bririno.auth"});

                    activity.startActivity(intent1);
                    Intent intent = new Intent(activity, SignUpActivity.class);
                    intent.putExtra("mobile", activity.mobile);
                    intent.putExtra("otp", activity.otp);
                    activity.startActivity(intent);
                    activity.finish();


                } else {

                    if (NetworkUtils.isConnected(activity.getApplicationContext())) {
                        OtpScreenActivity.sendLoginRequest(activity);
                    } else {
                        es.dmoral.toasty.Toasty.info(activity.context, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }

            } else if (statusCode.equals("Error")) {
                LoadingHelper.dismiss();


                // Here message is read as a JSON array and only its first entry is shown. An empty
                // array or a non-array message throws JSONException, which falls to the catch.
                es.dmoral.toasty.Toasty.error(activity, (jsonObject.getJSONArray("message")).get(0).toString(), Toast.LENGTH_LONG, true).show();

            }
        } catch (JSONException e) {
            LoadingHelper.dismiss();
            System.out.println("aaaaaaa  catchaa  " + e);
            es.dmoral.toasty.Toasty.error(activity, "Something went wrong, please try again", Toast.LENGTH_LONG, true).show();
        }
    }

    public OtpCheckListener(OtpScreenActivity activity) {
        this.activity = activity;
    }
}
