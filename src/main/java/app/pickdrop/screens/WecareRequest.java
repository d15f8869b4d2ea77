/*
 * A JSON object request for the we-care screen. It authenticates with a Bearer token read from the
 * fragment's sessionManager when the headers are built.
 */
package app.pickdrop.screens;

import com.bririno.pickdrop.fragments.WecareFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WecareRequest extends com.android.volley.toolbox.JsonObjectRequest {
    public final WecareFragment fragment;

    public WecareRequest(WecareFragment wecareFragment, int i, String str, JSONObject jSONObject, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener) {
        // The jSONObject argument is not passed on: the superclass is given null, so the request
        // carries no JSON body.
        super(i, str, (JSONObject) null, responseListener, errorListener);
        this.fragment = wecareFragment;
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder builder = new StringBuilder().append("Bearer ");
        // A null token produces the header text "Bearer null".
        hashMap.put("Authorization", builder.append(fragment.sessionManager.getAccessToken()).toString());
        return hashMap;
    }
}
