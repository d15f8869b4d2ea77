/*
 * Volley string request that adds an Authorization header of "Bearer " plus the access token from
 * the activity's preference manager. When that manager is null, no header is added and a short
 * toast is shown. That short toast is the one difference from AuthorizedRequest, which shows a
 * long one.
 */
package app.address2;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bririno.mapsandnavigation.FindAdressActivity;

import java.util.HashMap;
import java.util.Map;

public class AuthorizedRequestQuiet extends StringRequest {
    public final FindAdressActivity activity;

    public AuthorizedRequestQuiet(FindAdressActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method,url,listener,errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<>();
        // Headers are built fresh on each call from the stored token, so a token changed after the
        // request was constructed still applies when it is sent.
        if (activity.prefManager != null) {
            StringBuilder builder = new StringBuilder("Bearer ");
            params.put("Authorization", builder.append(activity.prefManager.getAccessToken()).toString());
        }
        else {
            Toast.makeText(activity.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_SHORT).show();
        }
        return params;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> set : params.entrySet()) {
            if (set.getValue() == null) {
                params.put(set.getKey(), "");
            }
        }
        return params;
    }
}
