/*
 * A Volley string request that sends the session's bearer token and caches every successful reply
 * on fixed timers instead of the server's cache headers. getHeaders reads the token from
 * owner.session each time Volley asks for headers. parseNetworkResponse builds the cache entry and
 * decodes the body. The other overrides only pass through to StringRequest.
 */
package app.orders;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;


public class AuthCachedStringRequest extends StringRequest {
    public final OffersAdapter owner;

    public AuthCachedStringRequest(OffersAdapter owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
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

        // Only the Authorization header is sent, and no headers from the parent class are merged
        // in. The token is read when Volley builds the request, so a token changed in the session
        // before the request is sent is the one used.
        HashMap<String, String> headers = new HashMap<>();
        System.out.println("Working Auth");
        headers.put("Authorization", "Bearer " + owner.session.getAccessToken());

        return headers;
    }

    @Override
    public VolleyError parseNetworkError(VolleyError volleyError) {
        return super.parseNetworkError(volleyError);
    }


    // Caches the response: refreshed after 2 minutes, expired after 24 hours
    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Header-derived timers are only a starting point; softTtl and ttl below overwrite
            // them, so the server's Cache-Control or Expires headers never decide freshness here.
            Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
            if (entry == null) {
                entry = new Cache.Entry();
            }
            long now = System.currentTimeMillis();
            entry.data = response.data;
            // With now = 1,000,000 ms, softTtl = 1,120,000 and ttl = 87,400,000. Between the two,
            // Volley serves the cached body and refetches in the background; after ttl the entry
            // is not used.
            entry.softTtl = 120000 + now;
            entry.ttl = 86400000 + now;
            String headerValue = response.headers.get("Date");
            if (headerValue != null) {
                entry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }
            String lastModifiedString = response.headers.get("Last-Modified");
            if (lastModifiedString != null) {
                entry.lastModified = HttpHeaderParser.parseDateAsEpoch(lastModifiedString);
            }
            entry.responseHeaders = response.headers;
            // The charset comes from the Content-Type header. An unsupported charset name throws,
            // and the catch below turns that into a ParseError, so the error listener receives the
            // failure.
            String parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new String(parsed), entry);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new ParseError());
        }
    }
}
