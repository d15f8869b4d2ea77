/*
 * Builds a Volley string request that sends a service_id form parameter and a bearer token read
 * from the OffersAdapter's prefs session. Volley calls getHeaders and getParams when it sends the
 * request. With no session, no header is added and an error dialog is shown instead.
 */
package app.orders;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.auth2.ExceptionDialog;

public class AuthenticatedStoreRequest extends StringRequest {
    public final OffersAdapter adapter;
    public final String serviceId;

    /**
     * get is the Volley method code passed straight to StringRequest, and request is the URL.
     */
    public AuthenticatedStoreRequest(OffersAdapter adapter, int get,
                                     String request,
                                     Response.Listener responseListener,
                                     Response.ErrorListener errorListener,String serviceId) {
        super(get, request,responseListener,errorListener);
        this.adapter = adapter;
        this.serviceId = serviceId;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<String, String>();
        if(adapter.session != null) {
            StringBuilder tokenValue = new StringBuilder().append("Bearer ");
            headers.put("Authorization", tokenValue.append(adapter.session.getAccessToken()).toString());
        }else{
            // The request still goes out, with an empty header map.
            new ExceptionDialog(adapter.context,1).show(1);
        }
        return headers;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {

        Map<String, String> params = new HashMap<String, String>();
        params.put("service_id", serviceId);

        return params;
    }
}
