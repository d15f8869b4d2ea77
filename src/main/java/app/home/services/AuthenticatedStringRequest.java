package app.home.services;

import d.c.c.q_2;
import d.c.c.v_2;
import d.c.c.x.n_2;

import g.b0.t_2;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the bearer token from adapter.prefs. It caches every response with fixed windows, whatever
 * cache headers the server sends.
 */
public class AuthenticatedStringRequest extends n_2 {

    public final OfferAdapter adapter;

    public AuthenticatedStringRequest(OfferAdapter adapter, int method, String url, q_2.b listener, q_2.a errorListener) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
    }

    @Override
    public void deliverResponse(String response) {
        super.deliverResponse(response);
    }

    @Override
    public void deliverError(v_2 error) {
        super.deliverError(error);
    }

    @Override
    public Map<String, String> getHeaders() throws d.c.c.a {
        HashMap<String, String> params = new HashMap<String, String>();

        System.out.println("Working Auth");

        d.c.b.a.a.X(adapter.prefs, new StringBuilder().append("Bearer "), params, "Authorization");
        return params;
    }

    @Override
    public v_2 parseNetworkError(v_2 volleyError) {
        return super.parseNetworkError(volleyError);
    }

    @Override
    public q_2<String> parseNetworkResponse(d.c.c.l_2 response) {
        String parsed;
        try {
            d.c.c.b.a cacheEntry = t_2.r0(response);

            if (cacheEntry == null) {
                cacheEntry = new d.c.c.b.a();
            }

            // 2*60*1000 = 120 000 ms and 24*60*60*1000 = 86 400 000 ms. Both are added to the
            // current time, and both fit in int before widening.
            final long cacheHitButRefreshed = 2 * 60 * 1000;
            final long cacheExpired = 24 * 60 * 60 * 1000;
            long now = System.currentTimeMillis();

            final long softExpire = now + cacheHitButRefreshed;
            final long ttl = now + cacheExpired;

            cacheEntry.a = response.b;
            cacheEntry.e = ttl;
            cacheEntry.f = softExpire;
            String headerValue;

            // Date and Last-Modified are parsed only when present. Otherwise those fields keep
            // their defaults.
            headerValue = response.c.get("Date");
            if (headerValue != null) {
                cacheEntry.c = t_2.v0(headerValue);
            }

            headerValue = response.c.get("Last-Modified");
            if (headerValue != null) {
                cacheEntry.d = t_2.v0(headerValue);
            }

            cacheEntry.g = response.c;

            parsed = new String(response.b, t_2.s0(response.c));
            String ss = new String(parsed);

            return new q_2<>(ss, cacheEntry);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
