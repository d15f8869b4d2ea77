package app.auth;

import com.bririno.auth.OtpScreenActivity;

import app.prefs.LoadingHelper;

/**
 * On a send failure only the loading indicator is closed. The user sees no message.
 */
public class OtpErrorListener implements d.c.c.q_2.a {
    @Override
    public void onErrorResponse(d.c.c.v_2 error) {
        LoadingHelper.dismiss();
    }

    public OtpErrorListener(OtpScreenActivity activity) {
    }
}
