/*
 * A Volley StringRequest for the top-offer adapter that adds a bearer token to each request. Cache
 * lifetimes are fixed here and replace the ones from the server's headers. The token is read from
 * the owning adapter's preferences whenever Volley asks for headers. Parsed responses go to the
 * listener and error listener passed to the constructor.
 */
package app.orders;

import com.android.volley.toolbox.HttpHeaderParser;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class VerticalOfferStoresRequest extends StringRequest {
    public final TopOfferAdapter owner;

    public VerticalOfferStoresRequest(TopOfferAdapter topOfferAdapter, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = topOfferAdapter;
    }

    /**
     * This override and the other delivery and error overrides only call the superclass, so
     * Volley's own behavior applies there.
     */
    public void deliverResponse(String response) {
        super.deliverResponse(response);
    }

    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<String, String>();
        System.out.println("Working Auth");
        final StringBuilder builder = new StringBuilder().append("Bearer ");
        // The header is "Bearer " followed by the stored access token. It is rebuilt on every
        // getHeaders call, so a token changed in preferences is used on the next request.
        headers.put("Authorization", builder.append(owner.prefs.getAccessToken()).toString());
        return headers;
    }

    public VolleyError parseNetworkError(VolleyError volleyError) {
        return super.parseNetworkError(volleyError);
    }

    public Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(networkResponse);
            // parseCacheHeaders returns null, for example when the response says no-store, so a
            // fresh entry is made and the response is cached anyway.
            if (cacheEntry == null) {
                cacheEntry = new Cache.Entry();
            }
            long currentTimeMillis = System.currentTimeMillis();
            cacheEntry.data = networkResponse.data;
            // soft expiry after two minutes, hard expiry after one day
            cacheEntry.softTtl = 120000L + currentTimeMillis;
            cacheEntry.ttl = currentTimeMillis + 86400000L;
            // Date and Last-Modified are copied when present. When absent, the entry keeps what
            // parseCacheHeaders set, or zero on a fresh entry.
            String str = networkResponse.headers.get("Date");
            if (str != null) {
                cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(str);
            }
            String str2 = networkResponse.headers.get("Last-Modified");
            if (str2 != null) {
                cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(str2);
            }
            cacheEntry.responseHeaders = networkResponse.headers;
            // The charset comes from the response headers. An unsupported charset lands in the
            // catch, and the method returns a parse error.
            String str3 = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            String str4 = new String(str3);
            return Response.success(str4, cacheEntry);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new ParseError());
        }
    }
}
