/*
 * Parses a cart refresh response into static CartManager fields: summary texts and counts, one
 * delayed CartItemTask per returned item, and the delivery time slots. The cart lists are emptied
 * before the status check, so a non-200 reply leaves them empty. Each item's quantity comes from
 * the locally stored cartJson, not from the response.
 */
package app.cart2;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.food.model.ParcelableItemSpec;
import app.dashboard.items.LocationLabel;
import app.prefs.LoadingHelper;

/**
 * Stateless singleton. Every result is written to static CartManager fields.
 */
public final class CartRefreshResponseListener implements Response.Listener {
    public static final CartRefreshResponseListener instance = new CartRefreshResponseListener();

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        String response = (String) obj;
        ArrayList<ParcelableItemSpec> cartEntries = CartManager.cartEntries;
        try {
            JSONObject json = new JSONObject(response);
            Log.d("robins foodupdatecart ", " " + response);
            // Clearing happens even if parsing fails later. Item tasks posted before a failure
            // still run.
            CartManager.cartEntries.clear();
            CartManager.cartItems = new ArrayList<>();
            if (json.optString("status_code").equals("200")) {
                CartManager.emptyCartTitle = json.getString("empty_cart_title");
                CartManager.emptyCartMessage = json.getString("empty_cart_message");
                // Keys map to CartManager fields as named here: schedule_status goes to
                // retryCount, and the disabled-items title and message go to lastMessage and
                // lastUrl.
                CartManager.retryCount = json.getInt("schedule_status");
                CartManager.pendingCount = json.getInt("no_of_disabled_items");
                CartManager.lastMessage = json.getString("disabled_items_title");
                CartManager.lastUrl = json.getString("disabled_items_message");
                JSONArray items = json.getJSONArray("items_data");
                // This is read before the item loop, so a missing delivery_times key aborts the
                // response before any item task is posted.
                JSONArray deliveryTimes = json.getJSONArray("delivery_times");
                for (int index = 0; index < items.length(); index++) {
                    JSONObject item = items.getJSONObject(index);
                    int id = item.getInt("id");
                    String name = item.getString("name");
                    String info = item.getString("info");
                    String weightDescription = item.getString("weight_description");
                    String sku = item.getString("sku");
                    int mrp = item.getInt("mrp");
                    int sellingPrice = item.getInt("selling_price");
                    // Overwritten for each item, so after the loop it holds the client_id of the
                    // last item.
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
                    // Quantity defaults to 1 when no stored cart entry matches. SKUs compare
                    // case-insensitively and the last match wins; for example, a stored entry with
                    // sku A1 and qty 3 gives 3 for an item with sku a1.
                    int qty = 1;
                    for (int cartIndex = 0; cartIndex < cart.length(); cartIndex++) {
                        JSONObject cartItem = cart.getJSONObject(cartIndex);
                        if (cartItem.getString("sku").equalsIgnoreCase(sku)) {
                            qty = cartItem.getInt("qty");
                        }
                    }
                    // Each task runs at least 200 ms later, after this method has returned, so the
                    // log line below is written before any of them.
                    new Handler().postDelayed(new CartItemTask(id, name, info, weightDescription, sku, mrp, sellingPrice, CartManager.restaurantId, active, categoryId, subCategoryId, cuisineName, image, status, popularPick, scheduleStatus, bestSellerStatus, bestSellerTitle, bestSellerDescription, bestSellerImage, redirection, serving, pureVeg, qty), 200L);
                }
                Log.d("robins food cart list ", CartManager.cartItems.toString());
                CartManager.pendingAddons = new ArrayList<>();
                for (int timeIndex = 0; timeIndex < deliveryTimes.length(); timeIndex++) {
                    JSONObject deliveryTime = deliveryTimes.getJSONObject(timeIndex);
                    LocationLabel locationLabel = new LocationLabel();
                    // As with the header fields, keys map to LocationLabel fields as written here:
                    // name goes to type, end goes to code and start goes to name.
                    locationLabel.type = deliveryTime.getString("name");
                    locationLabel.code = deliveryTime.getString("end");
                    locationLabel.name = deliveryTime.getString("start");
                    CartManager.pendingAddons.add(locationLabel);
                }
                System.out.println("new_delivery_times_list" + CartManager.pendingAddons);
            }
        } catch (JSONException e) {
            // A missing key or a wrongly typed value hides the loading indicator and prints the
            // trace. Nothing already cleared or posted is restored.
            LoadingHelper.hide();
            e.printStackTrace();
        } catch (Exception e) {
            // Other runtime failures inside the try get the same handling.
            LoadingHelper.hide();
            e.printStackTrace();
        }
    }
}
