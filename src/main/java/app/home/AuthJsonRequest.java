/*
 * Volley JSON-object request that adds a bearer token to every call. The token is read from the
 * given HomeActivity's preferences each time Volley asks for headers, so a token changed after
 * construction is still sent.
 */
package app.home;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bririno.home.HomeActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AuthJsonRequest extends JsonObjectRequest {
    public final HomeActivity activity;

    public AuthJsonRequest(HomeActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener response, Response.ErrorListener error){
        super(method,url,null,response,error);
        this.activity=activity;
    }
    @Override
    public Map<String , String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        // The returned map holds only the Authorization header.
        headers.put("Authorization", new StringBuilder().append("Bearer ").append(activity.preferences.getAccessToken()).toString());
        return headers;
    }
}
