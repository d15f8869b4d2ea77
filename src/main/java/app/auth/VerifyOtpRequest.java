/*
 * Volley string request that submits the mobile number and entered OTP for verification. Both
 * values are read from the OTP screen activity when Volley calls getParams, not at construction.
 */
package app.auth;

import com.bririno.auth.OtpScreenActivity;

import java.util.HashMap;
import java.util.Map;

public class VerifyOtpRequest extends com.android.volley.toolbox.StringRequest {
    public final OtpScreenActivity activity;


    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", this.activity.mobile);
        params.put("otp", this.activity.otp);
        return params;

    }

    public VerifyOtpRequest(OtpScreenActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

}
