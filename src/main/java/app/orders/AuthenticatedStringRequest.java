/*
 * Sends a Volley string request that carries a bearer token read from the adapter's session, and
 * caches successful bodies on fixed times instead of the server's cache headers. Volley calls
 * getHeaders when it sends and parseNetworkResponse to turn raw bytes into a String.
 * deliverResponse, deliverError and parseNetworkError pass through to StringRequest unchanged.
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

public class AuthenticatedStringRequest extends StringRequest {

    /**
     * Only its session is read here, in getHeaders, to fetch the access token.
     */
    public final HorizontalTopOfferAdapter adapter;
    public AuthenticatedStringRequest(HorizontalTopOfferAdapter adapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
    }

    @Override
    public void deliverResponse(String delivered) {
        super.deliverResponse(delivered);
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The map is built on each call, so a token changed in the session is used on the next
        // send or retry.
        HashMap<String, String> params = new HashMap<String, String>();
        System.out.println("Working Auth");
        StringBuilder sb = new StringBuilder();
        sb.append("Bearer ");
        // Example: a stored token abc gives the header value "Bearer abc".
        params.put("Authorization", sb.append(adapter.session.getAccessToken()).toString());
        return params;
    }

    @Override
    public VolleyError parseNetworkError(VolleyError volleyError) {
        return super.parseNetworkError(volleyError);
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // parseCacheHeaders returns null for responses the server marks as not cacheable; an
            // empty entry is used then, so the fixed times below still apply.
            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
            if (cacheEntry == null) {
                cacheEntry = new Cache.Entry();
            }

            Map<String, String> headers = response.headers;
            long now = System.currentTimeMillis();

            // Both TTLs below overwrite any values taken from the headers, so server Cache-Control
            // does not decide freshness.
            cacheEntry.data = response.data;
            // Refresh after two minutes, expire after one day
            cacheEntry.softTtl = now + (long) (1000 * 60 * 2);
            // Worked value: 24*60*60*1000 = 86,400,000 ms, while the soft TTL is 120,000 ms.
            cacheEntry.ttl = now + (long) 24* 60 * 60 * 1000;

            String headerValue;

            // Date and Last-Modified are copied in only when present; otherwise the entry keeps
            // what parseCacheHeaders set, or zero for a new entry.
            headerValue = headers.get("Date");
            if (headerValue != null) {
                cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }

            headerValue = headers.get("Last-Modified");
            if (headerValue != null) {
                cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }

            // The full header map is stored so a cache hit can be served with its original
            // headers.
            cacheEntry.responseHeaders = headers;

            String parsed = "";

            // parseCharset takes the charset from Content-Type and falls back to ISO-8859-1 when
            // none is named; an unknown name throws UnsupportedEncodingException.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            return Response.success(parsed, cacheEntry);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when the charset is unsupported, and then the method returns a parse error.
        return Response.error(new ParseError());
    }
}
