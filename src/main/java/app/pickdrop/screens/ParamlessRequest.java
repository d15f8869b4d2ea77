/*
 * A plain Volley StringRequest whose getParams always returns an empty map, so no form parameters
 * are added. The ProfileFragment argument to the constructor is ignored.
 */
package app.pickdrop.screens;

import com.bririno.pickdrop.fragments.ProfileFragment;

import java.util.HashMap;
import java.util.Map;

public class ParamlessRequest extends com.android.volley.toolbox.StringRequest {
    public ParamlessRequest(ProfileFragment profileFragment, int i, String str, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }
}
