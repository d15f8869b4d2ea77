/*
 * Volley string request for a HorizontalTopOfferAdapter that adds a Bearer token from the
 * adapter's session and sends service_id as a request parameter; Volley places getParams in the
 * body only for POST and PUT requests.
 */
package app.orders;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.auth2.ExceptionDialog;

public class TokenStringRequest extends StringRequest {

    public final HorizontalTopOfferAdapter adapter;
    public final String serviceId;


    public TokenStringRequest(HorizontalTopOfferAdapter adapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String serviceId) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.serviceId = serviceId;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        // With no session, no Authorization header is sent and an ExceptionDialog is shown on the
        // adapter's context; the empty map is still returned.
        if (adapter.session != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("Bearer ");
            sb.append(adapter.session.getAccessToken());
            headers.put("Authorization", sb.toString());
        } else {
            new ExceptionDialog(adapter.context, 1).show(1);
        }
        return headers;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<>();

        params.put("service_id", this.serviceId);

        return params;
    }
}
