/*
 * Volley JSON object request whose getHeaders override returns an empty map, so no headers of its
 * own are supplied with the request.
 */
package app.home;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bririno.home.HomeActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NoHeaderJsonRequest extends JsonObjectRequest {

    /**
     * The activity argument is neither stored nor used, and the remaining arguments go straight to
     * JsonObjectRequest.
     */
    public NoHeaderJsonRequest(HomeActivity activity, int method, String url, JSONObject object, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, object, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return new HashMap<>();
    }
}
