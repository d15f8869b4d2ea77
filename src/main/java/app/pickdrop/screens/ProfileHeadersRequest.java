/*
 * Volley string request for the profile fragment that sends a bearer token from the fragment's
 * session preferences along with an empty parameter map.
 */
package app.pickdrop.screens;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.pickdrop.fragments.ProfileFragment;

import java.util.HashMap;
import java.util.Map;

public class ProfileHeadersRequest extends StringRequest {

    public final ProfileFragment profileFragment;

    public ProfileHeadersRequest(ProfileFragment profileFragment, int method, String url,
                                 Response.Listener responseListener,
                                 Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.profileFragment = profileFragment;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // Headers are built on each call; without session preferences the request still goes out,
        // but with no Authorization header, and a long toast is shown instead.
        if (profileFragment.sessionPrefs != null) {
            headers.put("Authorization", "Bearer " + profileFragment.sessionPrefs.getAccessToken());
        } else {
            Toast.makeText(profileFragment.getContext(), "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }
        return headers;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // The map starts empty and nothing is added to it, so no form parameters are sent.
        Map<String, String> params = new HashMap<>();


        for (Map.Entry<String ,String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                params.put(entry.getKey(),"");
            }
        }

        return params;
    }
}
