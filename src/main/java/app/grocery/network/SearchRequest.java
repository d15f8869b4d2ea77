/*
 * Volley string request for a grocery item search. Inputs fixed at construction are combined with
 * values read from the fragment, its preferences and CartSyncManager when Volley builds the body.
 * The request sends them as form parameters along with a bearer Authorization header.
 */
package app.grocery.network;

import android.util.Log;

import com.bririno.home.groceries.GroceryItemFragment;

import app.cart.CartSyncManager;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SearchRequest extends StringRequest {
    /**
     * i is the Volley HTTP method. The int arguments are turned into text later in getParams; for
     * example, page 2 is sent as "2".
     */
    public SearchRequest(GroceryItemFragment fragment, int i, String url, Response.Listener responseListener, Response.ErrorListener errorListener, int serviceid, int cat_id, int page, String item_name, String sub_cat_id) {
        super(i, url, responseListener, errorListener);
        this.fragment = fragment;
        serviceId = serviceid;
        categoryId = cat_id;
        this.page = page;
        this.itemName = item_name;
        subCategoryId = sub_cat_id;
    }
        public final GroceryItemFragment fragment;
    public final int serviceId;
    public final int categoryId;
    public final int page;
    public final String itemName;
    public final String subCategoryId;

    /**
     * The token is read when the headers are built, so a token saved after construction is still
     * used.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", new StringBuilder("Bearer ").append(fragment.appPrefs.getAccessToken()).toString());

        Log.d("TAG", "getHeaders");
        return params;
    }

    /**
     * Volley calls this for POST and PUT bodies. storeId, updateFromCart, the cart JSON,
     * search_sku and the user id are read at that moment, not at construction.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> result = new HashMap<>();
        Log.d("jordans search params", "service_id: " + String.valueOf(serviceId) + "," + "store_id: " + String.valueOf(fragment.storeId) + "," + "items: " + String.valueOf(CartSyncManager.getCartJson()) + "," + "category_id: " + String.valueOf(categoryId) + "," + "page: " + String.valueOf(page) + "," + "item_name: " + String.valueOf(itemName) + "," + "update_fromcart: " + String.valueOf(fragment.updateFromCart) + "," + "sub_cat_id: " + String.valueOf(subCategoryId) + "," + "sku: " + fragment.appPrefs.prefs.getString("search_sku", ""));
        result.put("service_id", String.valueOf(serviceId));
        result.put("store_id", String.valueOf(fragment.storeId));
        result.put("items", CartSyncManager.getCartJson());
        result.put("category_id", String.valueOf(categoryId));
        result.put("page", String.valueOf(page));
        // item_name is put as-is and stays null if null. sub_cat_id goes through String.valueOf,
        // so a null becomes the text "null".
        result.put("item_name", itemName);
        result.put("update_fromcart", String.valueOf(fragment.updateFromCart));
        result.put("sub_cat_id", String.valueOf(subCategoryId));
        // Falls back to an empty string when search_sku has never been saved.
        result.put("sku", fragment.appPrefs.prefs.getString("search_sku", ""));
        result.put("xid", fragment.appPrefs.getUserId());


        return result;
    }
}
