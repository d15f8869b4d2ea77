/*
 * Holds the OTP screen activity for the incoming-SMS listener interface; no callback methods are
 * declared here.
 */
package app.auth;

import com.bririno.auth.IncomingSms;
import com.bririno.auth.OtpScreenActivity;

public class SmsListener implements IncomingSms.Listener {
    public final OtpScreenActivity activity;

    public SmsListener(OtpScreenActivity activity) {
        this.activity = activity;
    }
}
