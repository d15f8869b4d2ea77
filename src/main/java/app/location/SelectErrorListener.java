package app.location;

import com.bririno.home.location.SelectLocationActivity;

import app.prefs.LoadingHelper;

import java.io.PrintStream;

/**
 * Error handler that hides the loading indicator. The activity argument is not kept.
 */
public class SelectErrorListener implements d.c.c.q_2.a {
    public SelectErrorListener(SelectLocationActivity ignored) {
    }

    @Override
    public void onErrorResponse(d.c.c.v_2 error) {
        LoadingHelper.hide();
        PrintStream out = System.out;
        d.c.b.a.a.U(error, d.c.b.a.a.B("aaaaaaaaaa  error  "), out);
    }
}
