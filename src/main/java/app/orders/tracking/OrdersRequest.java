/*
 * Builds the Volley JSON request for the orders list. It adds a bearer token read from the
 * fragment's session manager when headers are requested.
 */
package app.orders.tracking;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bririno.home.orders.MyOrdersFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrdersRequest extends JsonObjectRequest {

    public final MyOrdersFragment fragment;

    public OrdersRequest(
            MyOrdersFragment fragment,
            int method, String url, JSONObject jsonRequest,
            Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, (JSONObject) null, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<>();
        StringBuilder builder = new StringBuilder().append("Bearer ");
        params.put("Authorization", builder.append(fragment.sessionManager.getAccessToken()).toString());
        return params;
    }
}
