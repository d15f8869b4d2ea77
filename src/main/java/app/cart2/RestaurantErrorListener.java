package app.cart2;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RestaurantErrorListener implements Response.ErrorListener {
    public final FoodStoreMenuFragment fragment;

    public RestaurantErrorListener(FoodStoreMenuFragment foodStoreMenuFragment) {
        this.fragment = foodStoreMenuFragment;
    }

    /**
     * Hides the loader, logs the error twice and shows a short toast. No error layout is shown
     * here.
     */
    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        this.fragment.binding.loader.e();
        this.fragment.binding.loader.setVisibility(8);
        volleyError.printStackTrace();
        d.c.b.a.a.V(volleyError, new StringBuilder().append("error => "), "ERROR");
        Toast.makeText(this.fragment.context, "Sorry!! You can Not Move Forward. Please Try Again Later", 0).show();
    }
}
