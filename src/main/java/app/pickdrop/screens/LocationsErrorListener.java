package app.pickdrop.screens;

import com.bririno.pickdrop.fragments.ProfileFragment;

import java.io.PrintStream;

import app.prefs.LoadingHelper;

/**
 * The fragment argument is not kept. An error only hides the loading indicator and prints to
 * standard output.
 */
public class LocationsErrorListener implements d.c.c.q_2.a {
    public LocationsErrorListener(ProfileFragment profileFragment) {
    }

    @Override
    public void onErrorResponse(d.c.c.v_2 volleyError) {
        LoadingHelper.hide();
        PrintStream out = System.out;
        d.c.b.a.a.U(volleyError, d.c.b.a.a.B("aaaaaaaaaa  error  "), out);
    }
}
