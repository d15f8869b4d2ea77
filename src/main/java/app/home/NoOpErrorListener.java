/*
 * Volley error listener that discards every error; its constructor ignores the activity it
 * receives.
 */
package app.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.HomeActivity;

public class NoOpErrorListener implements Response.ErrorListener {

    public NoOpErrorListener(HomeActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
