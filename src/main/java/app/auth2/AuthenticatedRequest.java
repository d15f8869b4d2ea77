package app.auth2;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends the stored user token as a Bearer Authorization header.
 */
public class AuthenticatedRequest extends d.c.c.x.n_2 {
    public final LogoutDialog owner;

    public AuthenticatedRequest(LogoutDialog owner, int method, String url, d.c.c.q_2.b responseListener, d.c.c.q_2.a errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() throws d.c.c.a {
        Map<String, String> params = new HashMap<>();
        // Null values are sent as empty strings
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                params.put(entry.getKey(), "");
            }
        }
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws d.c.c.a {
        Map<String, String> headers = new HashMap<>();
        // Without prefs, the headers return without Authorization and an error dialog is shown.
        if (this.owner.userPrefs != null) {
            StringBuilder builder = d.c.b.a.a.B("Bearer ");
            d.c.b.a.a.X(this.owner.userPrefs, builder, headers, "Authorization");
        } else {
            new ExceptionDialog(this.owner.context, 1).show(1);
        }
        return headers;
    }
}
