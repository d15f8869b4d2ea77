/*
 * Volley string request for the select-location screen that adds no headers and returns an empty
 * parameter map, so the body carries no form fields.
 */
package app.location;

import com.bririno.home.location.SelectLocationActivity;

import java.util.HashMap;
import java.util.Map;

public class SelectLocationRequest extends com.android.volley.toolbox.StringRequest {

    public SelectLocationRequest(SelectLocationActivity ignored, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }
}
