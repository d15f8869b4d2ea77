/*
 * Volley string request for the grocery item list. It adds a bearer token from the fragment's
 * preferences and posts store, service and category ids as form fields. All values are read from
 * the fragment when Volley asks for them, not when the request is created.
 */
package app.grocery.network;

import com.android.volley.AuthFailureError;
import android.util.Log;
import android.widget.Toast;

import com.bririno.home.groceries.GroceryItemFragment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class GroceryItemRequest extends StringRequest {
    public final GroceryItemFragment groceryFragment;

    public GroceryItemRequest(GroceryItemFragment groceryItemFragment, int method, String url, Response.Listener response, Response.ErrorListener errorListener) {
        super(method, url, response, errorListener);
        this.groceryFragment = groceryItemFragment;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<>();
        // If appPrefs is null, a toast is shown and the request still goes out, without an
        // Authorization header.
        if (groceryFragment.appPrefs!=null){
        StringBuilder stringBuilder = new StringBuilder("Bearer ");
        params.put("Authorization", stringBuilder.append(groceryFragment.appPrefs.getAccessToken()).toString());
        }
        else {
            Toast.makeText(groceryFragment.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }
        return params;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String,String> params = new HashMap<>();
        // store_id is sent only when set. service_id and category_id are always sent, as empty
        // strings if they are null.
        if (groceryFragment.storeId != null){
            params.put("store_id", groceryFragment.storeId);
        }
        Log.d("robins cart key ", "service_id = " + groceryFragment.serviceId + " category id " + groceryFragment.categoryId);
        params.put("service_id", groceryFragment.serviceId);
        params.put("category_id", groceryFragment.categoryId);

        // Nulls become empty strings because Volley's form encoding rejects null values. Only
        // values are replaced, so changing them while iterating is allowed.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null){
                params.put(entry.getKey(),"");
            }
        }

        return params;
    }
}
