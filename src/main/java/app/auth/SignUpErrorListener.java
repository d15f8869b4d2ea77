package app.auth;

import com.bririno.auth.SignUpActivity;

import app.prefs.LoadingHelper;

/**
 * On any sign-up network error, only the loading indicator is closed. The activity argument is not
 * kept.
 */
public class SignUpErrorListener implements d.c.c.q_2.a {
    public SignUpErrorListener(SignUpActivity activity) {
    }

    @Override
    public void onErrorResponse(d.c.c.v_2 error) {
        LoadingHelper.dismiss();
    }

}
