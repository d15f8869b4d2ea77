package app.grocery.network;

import android.util.Log;
import android.widget.Toast;

import com.bririno.home.groceries.GroceryItemFragment;

import d.c.c.q_2;
import d.c.c.x.n_2;

import java.util.HashMap;
import java.util.Map;

public class GroceryItemRequest extends n_2 {
    public final GroceryItemFragment groceryFragment;

    public GroceryItemRequest(GroceryItemFragment groceryItemFragment, int method, String url, q_2.b response, q_2.a errorListener) {
        super(method, url, response, errorListener);
        this.groceryFragment = groceryItemFragment;
    }

    @Override
    public Map<String, String> getHeaders() throws d.c.c.a {
        HashMap<String, String> params = new HashMap<>();
        // Without prefsManager, the request still goes out after a toast, but with no
        // Authorization header.
        if (groceryFragment.prefsManager!=null){
        StringBuilder stringBuilder = new StringBuilder("Bearer ");
        params.put("Authorization", stringBuilder.append(groceryFragment.prefsManager.getAccessToken()).toString());
        }
        else {
            Toast.makeText(groceryFragment.context, "App preference failed to load so, Please remind me to fix....", Toast.LENGTH_LONG).show();
        }
        return params;
    }

    @Override
    public Map<String, String> getParams() throws d.c.c.a {
        Map<String,String> params = new HashMap<>();
        // store_id is omitted when null; service_id and category_id are always sent.
        if (groceryFragment.storeId != null){
            params.put("store_id", groceryFragment.storeId);
        }
        Log.d("robins cart key ", "service_id = " + groceryFragment.serviceId + " category id " + groceryFragment.categoryId);
        params.put("service_id", groceryFragment.serviceId);
        params.put("category_id", groceryFragment.categoryId);

        // Replacing the value of an existing key is not a structural change, so this loop runs
        // without ConcurrentModificationException; nulls go out as empty strings.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null){
                params.put(entry.getKey(),"");
            }
        }

        return params;
    }
}
