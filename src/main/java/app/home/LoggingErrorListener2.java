package app.home;

import android.util.Log;

import app.prefs.LoadingHelper;

import d.c.c.Response;
import d.c.c.VolleyError;

/**
 * Stateless shared instance. It reports the error and dismisses loading, but shows no dialog,
 * unlike NewHomeErrorListener2.
 */
public final class LoggingErrorListener2 implements Response.ErrorListener {
    public static final LoggingErrorListener2 instance = new LoggingErrorListener2();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {

        volleyError.printStackTrace();
        d.j.c.l.d_2.a().c(volleyError);
        d.j.c.l.d_2.a().d("api_error_response", volleyError.getMessage());
        LoadingHelper.dismiss();
        Log.e("ERROR", "error => " + volleyError.toString());
    }
}
