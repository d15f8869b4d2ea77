package app.pickdrop.screens;

import com.bririno.pickdrop.fragments.ProfileFragment;

import app.prefs.LoadingHelper;

/**
 * A shared instance with no state. It hides the loading indicator and logs the error, and shows
 * nothing to the user.
 */
public final class LoggingErrorListener implements d.c.c.q_2.a {
    public static final LoggingErrorListener INSTANCE = new LoggingErrorListener();

    @Override
    public final void onErrorResponse(d.c.c.v_2 error) {
        int i = ProfileFragment.UNSET;
        error.printStackTrace();
        LoadingHelper.hide();
        d.c.b.a.a.V(error, new StringBuilder().append("error => "), "ERROR");
    }
}
