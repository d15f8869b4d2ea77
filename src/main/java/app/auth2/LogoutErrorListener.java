/*
 * Handles a failed logout request: prints the error, hides the loading indicator and shows
 * ExceptionDialog with code 1, without clearing the stored prefs.
 */
package app.auth2;

import app.prefs.LoadingHelper;

public class LogoutErrorListener implements com.android.volley.Response.ErrorListener {
    public final LogoutDialog owner;

    public LogoutErrorListener(LogoutDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.printStackTrace();
        LoadingHelper.hideLoader();
        new ExceptionDialog(this.owner.context, 1).show(1);
    }
}
