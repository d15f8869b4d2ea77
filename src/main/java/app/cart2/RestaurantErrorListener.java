/*
 * Ends the store menu's loading state when the menu request fails. The shimmer is stopped and
 * hidden, the error is printed and logged, and a short toast tells the user they cannot continue.
 */
package app.cart2;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.util.Log;

public class RestaurantErrorListener implements Response.ErrorListener {
    public final FoodStoreMenuFragment fragment;

    public RestaurantErrorListener(FoodStoreMenuFragment foodStoreMenuFragment) {
        this.fragment = foodStoreMenuFragment;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        this.fragment.binding.shimmerFrameLayout.stopShimmer();
        this.fragment.binding.shimmerFrameLayout.setVisibility(View.GONE);
        volleyError.printStackTrace();
        Log.e("ERROR", new StringBuilder().append("error => ").append(volleyError.toString()).toString());
        Toast.makeText(this.fragment.context, "Sorry!! You can Not Move Forward. Please Try Again Later", Toast.LENGTH_SHORT).show();
    }
}
