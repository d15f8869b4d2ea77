package app;

import com.bririno.NotificationsFragment;

import d.c.c.q_2;
import d.c.c.x.k_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the fragment's token as a bearer Authorization header on every request, with no check on
 * fragment.prefs.
 */
public class NotificationsRequest extends k_2 {

    public final NotificationsFragment fragment;

    public NotificationsRequest(NotificationsFragment fragment, int method, String url, JSONObject jsonRequest, q_2.b listener, q_2.a errorListener) {
        super(method, url, null, listener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() throws d.c.c.a {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + fragment.prefs);
        return headers;
    }
}
