package app.orders;

import app.auth2.ExceptionDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends service_id as a parameter. The Authorization header comes from the adapter's prefs and
 * starts with "Bearer ".
 */
public class ServiceRequest extends d.c.c.x.n_2 {
    public final String serviceId;
    public final TopOfferAdapter adapter;

    public ServiceRequest(TopOfferAdapter adapter, int type, String url,
                          d.c.c.q_2.b listener, d.c.c.q_2.a errorListener, String serviceId) {
        super(type, url, listener, errorListener);
        this.adapter = adapter;
        this.serviceId = serviceId;
    }

    @Override
    public Map<String, String> getHeaders() throws d.c.c.a {
        Map<String, String> params = new HashMap<>();
        if (adapter.prefs != null) {
            StringBuilder builder = d.c.b.a.a.B("Bearer ");
            d.c.b.a.a.X(adapter.prefs, builder, params, "Authorization");
        } else {
            // With no prefs, an ExceptionDialog is shown and no Authorization header is sent.
            ExceptionDialog dialog = new ExceptionDialog(adapter.context, 1);
            dialog.show(1);
        }
        return params;
    }

    @Override
    public Map<String, String> getParams() throws d.c.c.a {
        Map<String, String> params = new HashMap<>();
        params.put("service_id", serviceId);
        return params;
    }
}
