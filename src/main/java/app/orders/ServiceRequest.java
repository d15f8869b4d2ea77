/*
 * A Volley string request that sends a service id on behalf of a TopOfferAdapter, taking its
 * bearer token from that adapter's prefs. Volley calls getHeaders and getParams while it prepares
 * the request, and the id is sent as the body parameter service_id.
 */
package app.orders;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.auth2.ExceptionDialog;

import java.util.HashMap;
import java.util.Map;

public class ServiceRequest extends StringRequest {
    public final String serviceId;
    public final TopOfferAdapter adapter;

    public ServiceRequest(TopOfferAdapter adapter, int type, String url,
                          Response.Listener listener, Response.ErrorListener errorListener, String serviceId) {
        super(type, url, listener, errorListener);
        this.adapter = adapter;
        this.serviceId = serviceId;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // When prefs is present, the header reads "Bearer " plus the access token, for example
        // "Bearer abc" for token "abc". When prefs is null, an ExceptionDialog is shown and the
        // request goes out with no headers.
        if (adapter.prefs != null) {
            StringBuilder builder = new StringBuilder().append("Bearer ");
            params.put("Authorization", builder.append(adapter.prefs.getAccessToken()).toString());
        } else {
            ExceptionDialog dialog = new ExceptionDialog(adapter.context, 1);
            dialog.show(1);
        }
        return params;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("service_id", serviceId);
        return params;
    }
}
