/*
 * Volley string request for the checkout upload that adds a bearer token from the fragment's
 * requestHelper to its headers; the method code, URL and listeners go straight to StringRequest.
 */
package app.grocery.network;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.groceries.UploadListCheckoutfragment;

import java.util.HashMap;
import java.util.Map;

public class CheckoutUploadRequest extends StringRequest {


    public final UploadListCheckoutfragment fragment;

    public CheckoutUploadRequest(UploadListCheckoutfragment fragment, int post, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(post, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> hashMap = new HashMap<>();

        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            if (entry.getValue() == null) {
                hashMap.put(entry.getKey(), "");
            }
        }
        return hashMap;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> header = new HashMap();
        // With no requestHelper a long toast is shown and the request is sent without an
        // Authorization header rather than failing.
        if (fragment.requestHelper != null) {

            // The token is read each time Volley asks for the headers.
            header.put("Authorization", "Bearer " + fragment.requestHelper.getAccessToken());
        } else {
            Toast.makeText(fragment.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }
        return header;
    }
}
