/*
 * Volley error handler for pin-screen requests that only logs the error under the ERROR tag; the
 * activity argument is not kept.
 */
package app.location;

import com.bririno.home.location.PinLocationActivity;

public class PinErrorListener implements com.android.volley.Response.ErrorListener {
    public PinErrorListener(PinLocationActivity ignored) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        android.util.Log.e("ERROR", new StringBuilder().append("error => ").append(error.toString()).toString());
    }
}
