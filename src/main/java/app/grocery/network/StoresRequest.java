/*
 * Volley string request for the store list. Its only customization is a bearer token header from
 * the stores fragment's preference manager. Form parameters are not overridden, so the base
 * request's defaults apply.
 */
package app.grocery.network;

import com.android.volley.AuthFailureError;
import com.bririno.home.groceries.StoresFragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class StoresRequest extends StringRequest {
    public final StoresFragment storesFragment;

    public StoresRequest(StoresFragment itemsFragment, int method, String url, Response.Listener response, Response.ErrorListener errorListener) {
        super(method, url, response, errorListener);
        this.storesFragment = itemsFragment;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<>();
        System.out.println("Working Auth");
        StringBuilder stringBuilder = new StringBuilder().append("Bearer ");
        // prefsManager is read each time headers are built and is not null-checked, so it must be
        // set before the request is queued.
        params.put("Authorization", stringBuilder.append(storesFragment.prefsManager.getAccessToken()).toString());
        return params;
    }
}
