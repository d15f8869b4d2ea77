/*
 * Volley string request for the home screen that adds only an Authorization header, carrying the
 * bearer token read from the home fragment's prefs at send time.
 */
package app.home;

import com.bririno.home.HomeFragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class HomeRequest extends StringRequest {
    public final HomeFragment fragment;


    public HomeRequest(HomeFragment homeFragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = homeFragment;

    }

    /**
     * Passing some request headers
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<String, String>();
        System.out.println("Working Auth");
        // There is no null check on prefs here, so the fragment's prefs must be loaded before the
        // request is queued.
        headers.put("Authorization", "Bearer " + fragment.prefs.getAccessToken());
        return headers;
    }
}
