package app.auth;

import com.bririno.auth.OtpScreenActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to send an OTP. The only parameter is the activity's mobile number, read when
 * the params are built.
 */
public class OtpRequest extends d.c.c.x.n_2 {
    public final OtpScreenActivity activity;


    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", this.activity.mobile);
        return params;

    }

    public OtpRequest(OtpScreenActivity activity, int method, String url, d.c.c.q_2.b listener, d.c.c.q_2.a errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }
}
