/*
 * A Volley string request that submits a redeem. The header carries the session bearer token, and
 * the form fields carry the payout account as a JSON array string, the amount, a device identifier
 * and the user id. getParams reads the fragment's bankTransferSelected flag and account fields
 * when Volley builds the body, so the fragment must already hold them by then. The body sends
 * either a five-entry bank list or a one-entry UPI list, and each entry is a key/value object.
 */
package app.redeem.payout;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.theflow.RedeemFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedeemSubmitRequest extends StringRequest {

    public final RedeemFragment fragment;

    public RedeemSubmitRequest(RedeemFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super( method, url, responseListener, errorListener);
        this.fragment=fragment;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        // When sessionManager is null, no Authorization header is added and a long toast is shown,
        // but the request is still sent.
        if(fragment.sessionManager != null) {
            StringBuilder headerValue = new StringBuilder().append("Bearer ");
            params.put("Authorization", headerValue.append(fragment.sessionManager.getAccessToken()).toString());
        }else {
            Toast.makeText(fragment.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }
        return params;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {

        Map<String, String> params = new HashMap<String, String>();
        JSONArray arrayValue = new JSONArray();
        JSONObject finalMessage = new JSONObject();
        JSONArray arrayValues = new JSONArray();
        try {
            // bankTransferSelected decides the shape of the list. For example, the UPI id x gives
            // the account value [{"key":"UPI Id","value":"x"}].
            if (fragment.bankTransferSelected) {
                finalMessage.put("key", "Account Holder Name");
                finalMessage.put("value", fragment.accountHolderName);
                arrayValue.put(finalMessage);

                JSONObject name = new JSONObject();
                name.put("key", "Bank Name");
                name.put("value", fragment.bankName);
                arrayValue.put(name);

                JSONObject bankbranch = new JSONObject();
                bankbranch.put("key", "Bank Branch");
                bankbranch.put("value", fragment.bankBranch);
                arrayValue.put(bankbranch);

                JSONObject accountNumber = new JSONObject();
                accountNumber.put("key", "Account Number");
                accountNumber.put("value", fragment.accountNumber);
                arrayValue.put(accountNumber);

                JSONObject ifsc = new JSONObject();
                ifsc.put("key", "IFSC Code");
                ifsc.put("value", fragment.ifscCode);
                arrayValue.put(ifsc);

            } else {
                finalMessage.put("key", "UPI Id");
                finalMessage.put("value", fragment.upiId);
                arrayValue.put(finalMessage);

            }

        }catch (Exception e){
            // A JSON error is only printed, and any entries already added are still sent.
            e.printStackTrace();
        }
        // String.valueOf gives the array's compact JSON text.
        String account = String.valueOf(arrayValue);
        params.put("account", account);
        params.put("amount", fragment.amount);

        // Device identifier: ANDROID_ID on Android 10+, otherwise IMEI/device id when the permission allows it
        Context context = fragment.context;
        String deviceId;
        // On API 29 and above, ANDROID_ID is read directly without any telephony access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            Log.d("deviceId", deviceId);
        } else {
            final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // On API 23 to 28 without READ_PHONE_STATE granted, the identifier is sent empty.
            // Below API 23 the permission check is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                deviceId ="";

            } else {
                // getDeviceId is used here only as a null test. On API 26 and above the IMEI is
                // preferred, with getDeviceId as the fallback, and a null device id falls back to
                // ANDROID_ID.
                if (mTelephony.getDeviceId() != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        deviceId = mTelephony.getImei();
                        if (deviceId == null) {
                            deviceId = mTelephony.getDeviceId();
                        }
                    } else {
                        deviceId = mTelephony.getDeviceId();
                    }
                } else {
                    deviceId = Settings.Secure.getString(
                            context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
                Log.d("deviceId", deviceId);
            }
        }
        // l_number carries whichever identifier was chosen above.
        params.put("l_number", deviceId);
        params.put("xid", fragment.sessionManager.getUserId());
        // Null values, such as a null amount or ANDROID_ID, become empty strings. Replacing the
        // value of a key that already exists does not change the HashMap's structure, so doing it
        // during this iteration does not throw.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                params.put(entry.getKey(), "");
            }
        }

        return params;
    }
}
