package app.auth;

import android.widget.Toast;

import com.bririno.auth.OtpScreenActivity;

import app.prefs.LoadingHelper;

/**
 * Any network error on the OTP check shows a generic server message after the loading indicator is
 * closed.
 */
public class OtpCheckErrorListener implements d.c.c.q_2.a {
    public final OtpScreenActivity activity;


    @Override
    public void onErrorResponse(d.c.c.v_2 error) {

        LoadingHelper.dismiss();
        q.a.a.e_2.c(activity, "Please Try After Some Time Server Issue", Toast.LENGTH_LONG, true).show();

    }

    public OtpCheckErrorListener(OtpScreenActivity activity) {
        this.activity = activity;
    }
}
