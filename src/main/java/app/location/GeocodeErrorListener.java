package app.location;

import com.bririno.home.location.SelectLocationActivity;

import app.prefs.LoadingHelper;

/**
 * A single shared, stateless instance. It prints the stack trace and hides the loading indicator.
 */
public final class GeocodeErrorListener implements d.c.c.q_2.a {
    public static final GeocodeErrorListener INSTANCE = new GeocodeErrorListener();

    @Override // d.c.c.q_2.a
    public final void onErrorResponse(d.c.c.v_2 error) {
        int defaultMode = SelectLocationActivity.DEFAULT_MODE;
        error.printStackTrace();
        LoadingHelper.hide();
        d.c.b.a.a.V(error, new StringBuilder().append("error => "), "ERROR");
    }
}
