/*
 * When a dashboard request fails, swaps the food dashboard's loading shimmer for the error layout
 * and logs the error.
 */
package app.cart2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.util.Log;
import android.view.View;

public final class FoodDashboardErrorListener implements Response.ErrorListener {
    public final FoodDashboardFragment fragment;

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        FoodDashboardFragment foodDashboardFragment = this.fragment;
        // stopShimmer ends the animation, because hiding the view alone would leave it running.
        foodDashboardFragment.binding.shimmerLayout.stopShimmer();
        foodDashboardFragment.binding.shimmerLayout.setVisibility(View.GONE);
        foodDashboardFragment.binding.errorLayout.setVisibility(View.VISIBLE);
        Log.e("ERROR", new StringBuilder().append("error => ").append(volleyError.toString()).toString());
    }

    public FoodDashboardErrorListener(FoodDashboardFragment foodDashboardFragment) {
        this.fragment = foodDashboardFragment;
    }
}
