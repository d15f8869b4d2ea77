/*
 * A Volley response listener that writes each response's string form to the debug log. The
 * activity passed to it is not kept.
 */
package app.home;

import android.util.Log;

import com.android.volley.Response;
import com.bririno.home.HomeActivity;

public class GoogleResponseLogger implements Response.Listener {
    public GoogleResponseLogger(HomeActivity homeActivity) {
    }

    @Override
    public void onResponse(Object object) {
        Log.d("ollies Google response", object.toString());
    }
}
