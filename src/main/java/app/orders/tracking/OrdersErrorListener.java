/*
 * Handles a failed orders request by dismissing the shared loading indicator only; no error text
 * reaches the user.
 */
package app.orders.tracking;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.orders.MyOrdersFragment;

import app.prefs.LoadingHelper;

public class OrdersErrorListener implements Response.ErrorListener {

    public OrdersErrorListener(final MyOrdersFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingHelper.dismiss();
    }
}
