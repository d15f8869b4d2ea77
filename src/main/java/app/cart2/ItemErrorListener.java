/*
 * Volley error listener for the subscription item request: dismisses the shared loader, prints and
 * logs the error, and shows a short generic failure toast through the owning fragment's context.
 */
package app.cart2;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.prefs.LoadingHelper;

public class ItemErrorListener implements Response.ErrorListener {

    private final FoodSubscriptionFragment owner;

    public ItemErrorListener(FoodSubscriptionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
          LoadingHelper.dismiss();
        error.printStackTrace();
        Log.d("ERROR", "error => " + error.toString());
        Toast.makeText(owner.context, "Sorry!! You can Not Move Forward. Please Try Again Later", Toast.LENGTH_SHORT).show();
    }
}
