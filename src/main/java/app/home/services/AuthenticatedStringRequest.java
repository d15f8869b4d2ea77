/*
 * Sends an authenticated Volley string request and caches each successful response under fixed
 * expiry windows. The header map is built on each call from the access token in the offer
 * adapter's preferences, so whatever token is stored at that moment is sent. parseNetworkResponse
 * decodes the body with the charset named in the response headers. It then overrides the cache
 * entry's soft and hard expiry with times measured from the local clock. The deliver and
 * parse-error overrides pass straight through to StringRequest.
 */
package app.home.services;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;


import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Cache;
import com.android.volley.toolbox.HttpHeaderParser;

public class AuthenticatedStringRequest extends StringRequest {

    /**
     * Only its prefs are read here, to fetch the access token.
     */
    public final OfferAdapter adapter;

    public AuthenticatedStringRequest(OfferAdapter adapter, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
    }

    @Override
    public void deliverResponse(String response) {
        super.deliverResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<String, String>();

        System.out.println("Working Auth");

        // If the stored token is null, StringBuilder appends the text "null", giving "Bearer
        // null". The returned map holds only this one header.
        params.put("Authorization", new StringBuilder().append("Bearer ").append(adapter.prefs.getAccessToken()).toString());
        return params;
    }

    @Override
    public VolleyError parseNetworkError(VolleyError volleyError) {
        return super.parseNetworkError(volleyError);
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);

            // Volley returns null when the response headers forbid caching, so a fresh entry is
            // made and the body is cached anyway.
            if (cacheEntry == null) {
                cacheEntry = new Cache.Entry();
            }

            // 2 min is 120,000 ms and 24 h is 86,400,000 ms, and both fit in an int. With now =
            // 1,000, softTtl is 121,000 and ttl is 86,401,000. Volley serves the cached copy as is
            // for two minutes, then serves it while refreshing, and treats it as expired after a
            // day.
            final long cacheHitButRefreshed = 2 * 60 * 1000;
            final long cacheExpired = 24 * 60 * 60 * 1000;
            long now = System.currentTimeMillis();

            final long softExpire = now + cacheHitButRefreshed;
            final long ttl = now + cacheExpired;

            cacheEntry.data = response.data;
            cacheEntry.ttl = ttl;
            cacheEntry.softTtl = softExpire;
            String headerValue;

            headerValue = response.headers.get("Date");
            if (headerValue != null) {
                cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }

            headerValue = response.headers.get("Last-Modified");
            if (headerValue != null) {
                cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }

            cacheEntry.responseHeaders = response.headers;

            // Throws UnsupportedEncodingException when the header names a charset the platform
            // lacks, and that becomes a ParseError delivered to the error listener.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            String ss = new String(parsed);

            return Response.success(ss, cacheEntry);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new ParseError());
        }
    }
}
