/*
 * A shared, stateless error handler that prints the Volley error's stack trace, hides the loading
 * indicator and logs the error at error level under the tag ERROR. Nothing is shown to the user.
 */
package app.pickdrop.screens;

import com.bririno.pickdrop.fragments.ProfileFragment;

import app.prefs.LoadingHelper;

public final class LoggingErrorListener implements com.android.volley.Response.ErrorListener {
    public static final LoggingErrorListener INSTANCE = new LoggingErrorListener();

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        int i = ProfileFragment.UNSET;
        error.printStackTrace();
        LoadingHelper.hide();
        android.util.Log.e("ERROR", new StringBuilder().append("error => ").append(error.toString()).toString());
    }
}
