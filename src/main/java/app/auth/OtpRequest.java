/*
 * Volley string request that asks the server for an OTP; its body holds only the mobile number,
 * read from the OTP screen activity when Volley calls getParams.
 */
package app.auth;

import com.bririno.auth.OtpScreenActivity;

import java.util.HashMap;
import java.util.Map;

public class OtpRequest extends com.android.volley.toolbox.StringRequest {
    public final OtpScreenActivity activity;


    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", this.activity.mobile);
        return params;

    }

    public OtpRequest(OtpScreenActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }
}
