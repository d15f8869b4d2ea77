/*
 * Volley string request that sends an "Authorization: Bearer" header. The token comes from the
 * given NewHomeFragment's preferences whenever Volley builds the headers, not when the request is
 * created.
 */
package app.home;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.home.NewHomeFragment;

import java.util.HashMap;
import java.util.Map;

public class AuthStringRequest extends StringRequest {
    public final NewHomeFragment fragment;

    public AuthStringRequest(NewHomeFragment fragment, int method, String url, Response.Listener response, Response.ErrorListener error){
        super(method,url,response,error);
        this.fragment =fragment;
    }
    @Override
    public Map<String , String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        // Prints to standard output each time headers are built, so every send of this request
        // prints once.
        System.out.println("Working Auth");
        headers.put("Authorization", new StringBuilder().append("Bearer ").append(fragment.preferences.getAccessToken()).toString());
        return headers;
    }
}
