/*
 * Handles the final checkout response. It hides the loading indicator, then shows a retry toast
 * for status_code 400 or opens the order-placed dialog for any other code. A body that is not
 * valid JSON also hides the loader and shows the same toast.
 */
package app.grocery.network;

import android.util.Log;
import android.widget.Toast;

import com.bririno.home.groceries.UploadListCheckoutfragment;

import app.auth2.OrderPlacedDialog;
import app.prefs.LoadingHelper;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutResponseListener implements Response.Listener {
    public final UploadListCheckoutfragment checkoutFragment;

    public CheckoutResponseListener(UploadListCheckoutfragment f) {
        this.checkoutFragment = f;
    }

    @Override
    public void onResponse(Object response) {
        Log.d("Response",(String)response);
        try {
            LoadingHelper.hide();
            JSONObject mJsonObject = new JSONObject((String)response);
            // "message" must be present, or only the retry toast appears.
            String message = mJsonObject.getString("message");
            // optInt returns 0 when status_code is missing or not numeric. Such a response counts
            // as success and opens the dialog.
            if (mJsonObject.optInt("status_code") == 400){
                Toast.makeText(checkoutFragment.context, "Try Again Later!!", Toast.LENGTH_LONG).show();
            }
            else {
                OrderPlacedDialog dialog = new OrderPlacedDialog(checkoutFragment.context, 1);
                dialog.showDialog();

            }

        } catch (JSONException e) {
            LoadingHelper.hide();
            e.printStackTrace();
            Toast.makeText(checkoutFragment.context, "Try Again Later!!", Toast.LENGTH_LONG).show();
        }
    }
}
