package app.auth;

import com.bririno.auth.OtpScreenActivity;

import app.prefs.LoadingHelper;

/**
 * Closes the loading indicator and prints the error. The user sees no message.
 */
public class OtpVerifyErrorListener implements d.c.c.q_2.a {
    @Override
    public void onErrorResponse(d.c.c.v_2 error) {

        LoadingHelper.dismiss();

        error.printStackTrace();

    }

    public OtpVerifyErrorListener(OtpScreenActivity activity) {
    }
}
