/*
 * Parses a cart response into CartManager the same way as CartRefreshResponseListener, but reads
 * neither schedule status nor delivery times. It posts one delayed task per item, and the task
 * type depends on the item's status. The cart lists are cleared before the status check, so a
 * non-200 reply leaves them empty. Each quantity comes from the stored cartJson, defaulting to 1,
 * with the last case-insensitive SKU match winning.
 */
package app.cart2;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.LoadingHelper;

public final class CartResponseListener implements Response.Listener {
    public final Context context;

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        // Kept for the CartEntryInserter tasks posted below.
        Context context = this.context;
        String response = (String) obj;
        try {
            JSONObject json = new JSONObject(response);
            Log.d("robins foodupdatecart ", " " + response);
            // Both lists are reset before anything is validated. After a later failure they stay
            // empty or hold only what already-posted tasks add.
            CartManager.cartEntries.clear();
            CartManager.cartItems = new ArrayList();
            if (json.optString("status_code").equals("200")) {
                CartManager.emptyCartTitle = json.getString("empty_cart_title");
                CartManager.emptyCartMessage = json.getString("empty_cart_message");
                CartManager.pendingCount = json.getInt("no_of_disabled_items");
                CartManager.lastMessage = json.getString("disabled_items_title");
                CartManager.lastUrl = json.getString("disabled_items_message");
                // Items are handled in response order. A missing or mistyped field in item n stops
                // the loop, but the tasks for items 0 to n-1 are already queued.
                JSONArray items = json.getJSONArray("items_data");
                int index = 0;
                while (index < items.length()) {
                    JSONObject item = items.getJSONObject(index);
                    int id = item.getInt("id");
                    String name = item.getString("name");
                    String info = item.getString("info");
                    String weightDescription = item.getString("weight_description");
                    String sku = item.getString("sku");
                    int mrp = item.getInt("mrp");
                    int sellingPrice = item.getInt("selling_price");
                    // Overwritten for each item, so it ends up as the last item's client_id.
                    CartManager.restaurantId = item.getInt("client_id");
                    int active = item.getInt("active");
                    int categoryId = item.getInt("category_id");
                    int subCategoryId = item.getInt("sub_category_id");
                    String cuisineName = item.getString("cuisine_name");
                    String image = item.getString("image");
                    int status = item.getInt("status");
                    int popularPick = item.getInt("popular_pick");
                    int scheduleStatus = item.getInt("schedule_status");
                    int bestSellerStatus = item.getInt("best_seller_status");
                    String bestSellerTitle = item.getString("best_seller_title");
                    String bestSellerDescription = item.getString("best_seller_description");
                    String bestSellerImage = item.getString("best_seller_image");
                    int redirection = item.getInt("redirection");
                    String serving = item.getString("serving");
                    int pureVeg = item.getInt("pure_veg");
                    JSONArray cart = CartManager.cartJson;
                    int qty = 1;
                    for (int cartIndex = 0; cartIndex < cart.length(); cartIndex++) {
                        JSONObject cartItem = cart.getJSONObject(cartIndex);
                        if (cartItem.getString("sku").equalsIgnoreCase(sku)) {
                            qty = cartItem.getInt("qty");
                        }
                    }
                    // Status 0 items post a CartEntryInserter with only id, SKU, quantity and context.
                    // Any other status posts the full CartItemRunnable. Both wait 200 ms.
                    if (status != 0) {
                        new Handler().postDelayed(new CartItemRunnable(id, name, info, weightDescription, sku, mrp, sellingPrice, CartManager.restaurantId, active, categoryId, subCategoryId, cuisineName, image, status, popularPick, scheduleStatus, bestSellerStatus, bestSellerTitle, bestSellerDescription, bestSellerImage, redirection, serving, pureVeg, qty), 200);
                    } else {
                        new Handler().postDelayed(new CartEntryInserter(id, sku, qty, context), 200);
                    }
                    index++;
                }
            }
        } catch (JSONException e) {
            // Parse failures and other runtime errors get the same handling: the loading indicator
            // is hidden and the trace is printed.
            LoadingHelper.hide();
            e.printStackTrace();
        } catch (Exception e) {
            LoadingHelper.hide();
            e.printStackTrace();
        }
    }

    public CartResponseListener(Context context) {
        this.context = context;
    }
}
