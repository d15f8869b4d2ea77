/*
 * Builds the form body for a Volley string request that logs in with the mobile number and OTP
 * held by the OTP screen activity. Volley calls getParams when it encodes the body, so the
 * activity's mobile and otp fields are read at send time, not when the request is built. Besides
 * those two values, the body carries three more fields: a device identifier chosen by API level
 * and permission, a fixed device type, and the app version passed to the constructor.
 */
package app.auth;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.bririno.auth.OtpScreenActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends com.android.volley.toolbox.StringRequest {
    public final OtpScreenActivity activity;
    /**
     * Version string supplied by the caller and sent unchanged as current_app_version.
     */
    public final String appVersion;


    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", this.activity.mobile);
        // The OTP the user entered is sent under the key password.
        params.put("password", this.activity.otp);
        Context context = this.activity;
        int sdk = Build.VERSION.SDK_INT;
        String deviceId;
        // ANDROID_ID on Q and later, otherwise the telephony id when the permission is granted
        if (sdk >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            Log.d("deviceId", deviceId);
        } else {
            TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (sdk >= Build.VERSION_CODES.M
                    && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Below Q, on M and later with READ_PHONE_STATE denied, an empty string is sent;
                // the permission is not requested here.
                deviceId = "";
            } else {
                // The null check uses getDeviceId, but on O and later the value sent is getImei,
                // or getDeviceId when there is no IMEI.
                // If getDeviceId is null, ANDROID_ID is used.
                if (phoneManager.getDeviceId() != null) {
                    if (sdk >= Build.VERSION_CODES.O) {
                        deviceId = phoneManager.getImei();
                        if (deviceId == null) {
                            deviceId = phoneManager.getDeviceId();
                        }
                    } else {
                        deviceId = phoneManager.getDeviceId();
                    }
                } else {
                    deviceId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
                Log.d("deviceId", deviceId);
            }
        }
        // Every branch above assigns deviceId, so the l_number key is always present in the map.
        params.put("l_number", deviceId);
        params.put("device", "android");
        params.put("current_app_version", appVersion);
        return params;
    }


    public LoginRequest(OtpScreenActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener
            errorListener, String version) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.appVersion = version;
    }
}
