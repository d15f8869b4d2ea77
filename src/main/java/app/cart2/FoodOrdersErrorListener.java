/*
 * When an orders request fails, shows the orders screen's no-data view, removes its loading
 * shimmer, then logs the error and prints the stack trace.
 */
package app.cart2;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FoodOrdersErrorListener implements Response.ErrorListener {
    public final OrdersFragment fragment;

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        OrdersFragment ordersFragment = this.fragment;
        // The no-data view is shown before the shimmer is stopped, the reverse of
        // SubscriptionOrdersErrorListener's order. The end state is the same.
        ordersFragment.binding.linearNoData.setVisibility(View.VISIBLE);
        ordersFragment.binding.shimmerFrameLayout.stopShimmer();
        ordersFragment.binding.shimmerFrameLayout.setVisibility(View.GONE);
        Log.d("ERROR", "error => " + volleyError.toString());
        volleyError.printStackTrace();
    }

    public FoodOrdersErrorListener(OrdersFragment ordersFragment) {
        this.fragment = ordersFragment;
    }
}
