/*
 * Builds a Volley JSON request that adds a bearer token from the fragment's stored preferences to
 * its headers. The fragment is kept so that getHeaders reads the preferences when Volley sends the
 * request, not when the request is built.
 */
package app.pickdrop.network;

import app.auth2.ExceptionDialog;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bririno.home.pickdrop.PickDropLocationFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LocationAuthRequest extends JsonObjectRequest {
    public final PickDropLocationFragment fragment;

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call. When prefs is null, the request goes out with no
        // Authorization header, after the dialog is shown.
        HashMap<String, String> headers = new HashMap<>();
        PickDropLocationFragment fragment = this.fragment;

        if (fragment.prefs != null) {
            StringBuilder authToken = new StringBuilder().append("Bearer ");
            // For an access token abc, the header value becomes Bearer abc.
            headers.put("Authorization", authToken.append(this.fragment.prefs.getAccessToken()).toString());
        } else {
            new ExceptionDialog(fragment.context, 1).show(1);
        }

        return headers;
    }

    public LocationAuthRequest(PickDropLocationFragment fragment, int method, String url, JSONObject params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, (JSONObject) null, listener, errorListener);
        this.fragment = fragment;
    }
}
