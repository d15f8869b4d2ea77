/*
 * Handles the Volley response to placing a grocery order. On status code 200 it opens
 * UploadListCheckoutfragment on top of the current screen, passing it the returned order_id. The
 * loader is hidden first on every response, and any other status or malformed JSON is only logged.
 */
package app.grocery.network;

import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.bririno.R;
import com.bririno.home.HomeActivity;
import com.bririno.home.groceries.GroceryItemFragment;
import com.bririno.home.groceries.UploadListCheckoutfragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.LoadingHelper;

public final class OrderPlacedResponseListener implements Response.Listener {


    public final GroceryItemFragment fragment;


    public OrderPlacedResponseListener(GroceryItemFragment groceryItemFragment) {
        this.fragment = groceryItemFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        GroceryItemFragment fragment = this.fragment;
        NetworkResponse response = (NetworkResponse) obj;
        LoadingHelper.hide();
        // The raw response bytes are decoded with the platform default charset.
        String json = new String(response.data);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // status_code must be present and numeric; otherwise getInt throws and the response
            // ends up in the catch.
            String statusCode = String.valueOf(jsonObject.getInt("status_code"));
            String message = jsonObject.getString("message");
            if (statusCode.equalsIgnoreCase("200")) {
                UploadListCheckoutfragment uploadList = new UploadListCheckoutfragment();
                // The fragment's context must be a HomeActivity, or this cast throws
                // ClassCastException.
                FragmentManager supportFragmentManager = ((HomeActivity) fragment.context).getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", jsonObject.getString("order_id"));
                uploadList.setArguments(bundle);
                // The new fragment is added over R.id.container rather than replacing it, and is
                // put on the back stack so Back pops it and returns to the current screen.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.add(R.id.container, uploadList);
                fragmentTransaction.commit();
                Log.i("Messsage", message);
            } else {
                Log.i("Unexpected", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
