/*
 * Ends a failed order-details request by dismissing the shared loading indicator only; no message
 * is shown to the user.
 */
package app.orders.tracking;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.orders.MyOrderDetailsFragment;

import app.prefs.LoadingHelper;

public class OrderDetailsErrorListener implements Response.ErrorListener {

    public OrderDetailsErrorListener(MyOrderDetailsFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.dismiss();
    }
}
