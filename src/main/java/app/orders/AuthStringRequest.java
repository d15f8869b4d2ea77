/*
 * A Volley string request that sends a Bearer token taken from its owner and caches each
 * successful response on a fixed schedule, whatever the server's cache headers say. Volley calls
 * getHeaders when the request is sent, so owner.accessToken is read at that moment.
 * parseNetworkResponse builds the cache entry and decodes the body. The delivery and error
 * overrides only delegate to StringRequest.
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


public class AuthStringRequest extends StringRequest {
    public final AuthOwner owner;

    public AuthStringRequest(AuthOwner owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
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
        // A new map holding only Authorization is returned, so this request adds no other custom
        // headers.
        Map<String, String> params = new HashMap<String, String>();
        System.out.println("Working Auth");
        StringBuilder authorization = new StringBuilder().append("Bearer ");
        // The token is read each time headers are built, so a token replaced on the owner before
        // sending is picked up.
        authorization.append(owner.accessToken);
        params.put("Authorization", authorization.toString());

        return params;
    }


    @Override
    public VolleyError parseNetworkError(VolleyError volleyError) {
        return super.parseNetworkError(volleyError);
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The server's cache headers seed the entry, but data, ttl and softTtl are overwritten
            // below; a null entry means Volley found the response not cacheable.
            Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
            if (entry == null) {
                entry = new Cache.Entry();
            }

            // cache for a day, refresh in the background after two minutes
            long now = System.currentTimeMillis();
            // Example: with now at 1,000,000 ms, softTtl is 1,120,000 and ttl is 87,400,000.
            final long softExpire = now + (long) (120000);
            final long ttl = now + (long) (86400000);
            final long softTtl = softExpire;
            entry.data = response.data;
            entry.softTtl = softTtl;
            entry.ttl = ttl;
            String headerValue;
            headerValue = response.headers.get("Date");
            if (headerValue != null) {
                entry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }
            headerValue = response.headers.get("Last-Modified");
            if (headerValue != null) {
                entry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }
            entry.responseHeaders = response.headers;


            String parsed;
            // The body is decoded with a charset chosen from the response headers. An unsupported
            // charset returns a parse error.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(parsed, entry);
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
            return Response.error(new ParseError());
        }
    }
}
