package app.location;

import android.widget.Toast;

import com.bririno.home.location.PinLocationActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request with a bearer Authorization header and no parameters.
 */
public class PinAuthRequest extends d.c.c.x.n_2 {

    public final PinLocationActivity activity;

    public PinAuthRequest(PinLocationActivity activity, int method, String url, d.c.c.q_2.b listener, d.c.c.q_2.a errorListener) {
        super(method,url,listener,errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() throws d.c.c.a {
        // If session prefs are missing, the headers stay empty and a short toast is shown.
        HashMap<String, String> headers = new HashMap<>();
        if (activity.sessionPrefs != null) {
            StringBuilder sb = d.c.b.a.a.B("Bearer ");
            d.c.b.a.a.X(activity.sessionPrefs, sb, headers, "Authorization");
        } else {
            Toast.makeText(activity.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_SHORT).show();
        }
        return headers;
    }

    @Override
    public Map<String, String> getParams() throws d.c.c.a {
        HashMap<String, String> params = new HashMap<>();
        // The map is empty, so this loop never runs and the parameters are always empty.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                params.put(entry.getKey(), "");
            }
        }
        return params;
    }
}
