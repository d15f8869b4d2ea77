package app.cart2;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Same end state as FoodOrdersErrorListener, but it logs before touching the views, so the log is
 * written even if the binding access throws.
 */
public final class SubscriptionOrdersErrorListener implements Response.ErrorListener {
    public final OrdersFragment fragment;

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        OrdersFragment ordersFragment = this.fragment;
        Log.d("ERROR", "error => " + volleyError.toString());
        volleyError.printStackTrace();
        ordersFragment.binding.linearNoData.setVisibility(View.VISIBLE);
        ordersFragment.binding.shimmerFrameLayout.stopShimmer();
        ordersFragment.binding.shimmerFrameLayout.setVisibility(View.GONE);
    }

    public SubscriptionOrdersErrorListener(OrdersFragment ordersFragment) {
        this.fragment = ordersFragment;
    }
}
