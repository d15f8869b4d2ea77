/*
 * Volley error callback for the splash screen. On any error it hides the loading indicator and
 * shows an ExceptionDialog on the splash screen, passing 10 to both its constructor and show.
 */
package app;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.SplashScreen;

import app.auth2.ExceptionDialog;
import app.prefs.LoadingHelper;

public class SplashErrorListener implements Response.ErrorListener {

    public final SplashScreen splashScreen;


    public SplashErrorListener(final SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.hide();
        ExceptionDialog dialog = new ExceptionDialog(splashScreen, 10);
        dialog.show(10);
    }

}
