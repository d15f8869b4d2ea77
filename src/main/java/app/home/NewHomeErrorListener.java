package app.home;

import com.bririno.home.NewHomeFragment;

import app.prefs.LoadingHelper;

import d.c.c.Response;
import d.c.c.VolleyError;

import d.j.c.l.FirebaseCrashlytics;

/**
 * Hides the loader and records the failure in Crashlytics. The fragment argument is not kept.
 */
public class NewHomeErrorListener implements Response.ErrorListener {
    public NewHomeErrorListener(final NewHomeFragment param) {
        super();
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        LoadingHelper.hide();

        FirebaseCrashlytics.getInstance().recordException(error);
        // The message is stored as a custom key alongside the recorded exception.
        FirebaseCrashlytics.getInstance().setCustomKey("api_error_response", error.getMessage());

        d.c.b.a.a.U(error, d.c.b.a.a.B("aaaaaaaaaa   "), System.out);
        System.out.println(error.getMessage());
    }
}
