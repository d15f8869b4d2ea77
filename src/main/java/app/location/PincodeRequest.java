/*
 * Volley string request whose form parameters are always an empty map; the activity argument is
 * accepted but not kept.
 */
package app.location;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.location.PinLocationActivity;

import java.util.HashMap;
import java.util.Map;

public class PincodeRequest extends StringRequest {

    public PincodeRequest(PinLocationActivity activity, int method, String url, Response.Listener listner, Response.ErrorListener errorListner) {
        super(method, url, listner, errorListner);
    }

    @Override
    public Map<String, String> getParams() {
        // Volley reads getParams only for requests with a body, such as POST, so no form fields
        // are sent.
        HashMap<String, String> request_field = new HashMap<String, String>();

        return request_field;
    }
}
