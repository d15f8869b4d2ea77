/*
 * Volley error callback for cart requests: it prints the error and hides the shared loading
 * indicator, so a failed request does not leave the indicator on screen.
 */
package app.productdetails.cart;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bririno.home.groceries.Products.ProductDetailsFragment;

import app.prefs.LoadingHelper;

public class CartErrorListener implements
        Response.ErrorListener
{

    /**
     * The fragment is accepted but not kept.
     */
    public CartErrorListener(ProductDetailsFragment productDetailsFragment)
    {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        LoadingHelper.hideLoading();
        Log.i("ERROR", "error => "+ error.toString());
    }
}
