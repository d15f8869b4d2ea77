package app.home;

import app.prefs.LoadingHelper;

import d.c.c.Response;
import d.c.c.VolleyError;

public final class HomeErrorListener implements Response.ErrorListener {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final HomeErrorListener INSTANCE = new HomeErrorListener();

    @Override
    public final void onErrorResponse(final VolleyError error) {
        error.printStackTrace();
        // Hidden here so a failed request does not leave the loader showing.
        LoadingHelper.hide();

        d.c.b.a.a.V(error, new StringBuilder().append("error => "), "ERROR");
    }
}
