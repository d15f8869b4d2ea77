/*
 * Stateless Volley error handler shared through the INSTANCE singleton: it prints the stack trace,
 * hides the loading indicator and logs the error text under the ERROR tag.
 */
package app.location;

import com.bririno.home.location.SelectLocationActivity;

import app.prefs.LoadingHelper;

public final class GeocodeErrorListener implements com.android.volley.Response.ErrorListener {
    public static final GeocodeErrorListener INSTANCE = new GeocodeErrorListener();

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        int defaultMode = SelectLocationActivity.DEFAULT_MODE;
        error.printStackTrace();
        LoadingHelper.hide();
        android.util.Log.e("ERROR", new StringBuilder().append("error => ").append(error.toString()).toString());
    }
}
