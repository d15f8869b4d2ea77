/*
 * Builds the sign-up form body for a Volley string request from SignUpActivity's fields. It picks
 * a device identifier the same way LoginRequest does, then adds name, email, city and referral
 * code. As a side effect, it saves the city, user name and email to the activity's preferences
 * each time Volley asks for the params. Null values become empty strings before the map is
 * returned.
 */
package app.auth;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.bririno.auth.SignUpActivity;

import java.util.HashMap;
import java.util.Map;

import app.prefs.AppPrefs;

public class SignUpRequest extends com.android.volley.toolbox.StringRequest {
    public final SignUpActivity activity;


    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", this.activity.mobile);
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
                // Below Q, on M and later with READ_PHONE_STATE denied, the identifier is sent as
                // an empty string.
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
        // If the chosen source returned null, the loop below turns this value into an empty
        // string.
        params.put("l_number", deviceId);
        params.put("device", "android");
        params.put("full_name", this.activity.name);
        params.put("email", this.activity.email);
        params.put("password", this.activity.mobile);
        params.put("city", this.activity.city);
        params.put("ref_code", this.activity.referralCode);
        // These preference writes run inside getParams, so they happen whenever Volley builds the
        // body.
        this.activity.session.setCity(this.activity.city);
        AppPrefs session = this.activity.session;
        session.editor.putString("user_name", this.activity.name);
        session.editor.commit();
        AppPrefs emailSession = this.activity.session;
        emailSession.editor.putString("email", this.activity.email);
        emailSession.editor.commit();

        // Replacing values while iterating is allowed, because put on an existing key does not
        // change the HashMap's structure, so no ConcurrentModificationException occurs; for
        // example, a null email becomes "".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                params.put(entry.getKey(), "");
            }
        }

        return params;
    }

    public SignUpRequest(SignUpActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }
}
