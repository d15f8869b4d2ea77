/*
 * Parses the cart response into the same header and item rows in CartSyncManager.pendingItems as
 * the newer handler. It makes the same cartCount, cartEntries, cartTotal and cartPrice updates.
 * Unlike that handler, it keeps no disabled-item texts, no variant lists and no Other Items
 * section, and it does not set cartVersion after the last category. Items flagged disabled are
 * removed from CartManager, and syncing is cleared whenever such an item's entry can be built.
 */
package app.cart;

import android.content.Context;

import app.dashboard.items.LocationSelection;
import app.model.CartItem;
import app.model.ItemVariant;
import app.prefs.LoadingHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Handles the same cart response and builds the same header and item rows. It keeps no variant
 * lists, and instead of saving items it removes disabled ones from CartManager.
 */
public final class LegacyCartResponseHandler implements Response.Listener {
    public final Context context;

    public LegacyCartResponseHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void onResponse(Object obj) {
        String body = (String) obj;
        try {
            final JSONObject response = new JSONObject(body);
            // Cleared before parsing so each response rebuilds the rows.
            CartSyncManager.pendingItems.clear();
            if (response.optString("status_code").equals("200")) {
                JSONArray categories = response.getJSONArray("data");
                int categoryIndex = 0;
                while (categoryIndex < categories.length()) {
                    JSONObject category = categories.getJSONObject(categoryIndex);
                    String categoryName = category.getString("category_name");
                    JSONArray categoryItems = category.getJSONArray("category_data");
                    // cartVersion takes the count from before each header, so after the loop it
                    // lags by the last category's header and items. Example from 0 with 2 then 3
                    // items: cartVersion ends at 3 and cartCount at 7.
                    CartSyncManager.cartVersion = CartSyncManager.cartCount;
                    LocationSelection header = new LocationSelection();
                    header.label = categoryName;
                    header.type = categoryItems.length();
                    header.position = 1;
                    CartSyncManager.pendingItems.add(header);
                    CartSyncManager.cartCount++;
                    // Recreated for each category, so only the last category's items remain after
                    // the loop.
                    CartSyncManager.cartEntries = new ArrayList<>();
                    int itemIndex = 0;
                    while (itemIndex < categoryItems.length()) {
                        CartSyncManager.cartCount++;
                        JSONObject itemJson = categoryItems.getJSONObject(itemIndex);
                        CartItem cartItem = new CartItem();
                        cartItem.name = itemJson.getString("name");
                        cartItem.itemDisabled = itemJson.getString("item_disabled");
                        cartItem.brand = itemJson.getString("brands");
                        cartItem.sku = itemJson.getString("sku");
                        // Overwritten for every item, so the last processed item decides both
                        // values.
                        CartSyncManager.cartTotal = itemJson.getString("service_id");
                        CartSyncManager.cartPrice = itemJson.getString("category_id");
                        cartItem.type = "general";
                        cartItem.image = itemJson.optString("image");
                        cartItem.info = itemJson.optString("info");
                        new ArrayList<>();
                        cartItem.frequency = itemJson.getString("frequency");
                        cartItem.quantity = itemJson.getInt("no_of_quantity");
                        // A zero or negative quantity is stored as 1.
                        if (itemJson.getInt("no_of_quantity") <= 0) {
                            cartItem.quantity = 1;
                        }
                        // Only the variation whose id equals selected_id is kept. With several
                        // matches the last wins, and optInt reads a missing id as 0.
                        for (int k = 0; k < itemJson.getJSONArray("variations").length(); k++) {
                            if (itemJson.getJSONArray("variations").getJSONObject(k).optInt("id") == itemJson.getInt("selected_id")) {
                                ItemVariant itemVariant = new ItemVariant();
                                cartItem.mrp = itemJson.getJSONArray("variations").getJSONObject(k).getString("mrp");
                                cartItem.sellingPrice = itemJson.getJSONArray("variations").getJSONObject(k).getString("selling_price");
                                itemVariant.id = itemJson.getJSONArray("variations").getJSONObject(k).optInt("id");
                                itemVariant.mrp = itemJson.getJSONArray("variations").getJSONObject(k).optString("mrp");
                                itemVariant.sellingPrice = itemJson.getJSONArray("variations").getJSONObject(k).optString("selling_price");
                                itemVariant.weight = itemJson.getJSONArray("variations").getJSONObject(k).optString("weight");
                                itemVariant.description = itemJson.getJSONArray("variations").getJSONObject(k).optString("description");
                                itemVariant.weightType = itemJson.getJSONArray("variations").getJSONObject(k).optString("weight_type");
                                cartItem.selectedVariant = itemVariant;
                            }
                        }
                        // Fall back to the first variation when none matches selected_id
                        if (cartItem.selectedVariant == null) {
                            ItemVariant firstVariant = new ItemVariant();
                            // getJSONObject(0) throws on an empty variations array, which ends the
                            // whole response in the outer catch.
                            cartItem.mrp = itemJson.getJSONArray("variations").getJSONObject(0).getString("mrp");
                            cartItem.sellingPrice = itemJson.getJSONArray("variations").getJSONObject(0).getString("selling_price");
                            firstVariant.id = itemJson.getJSONArray("variations").getJSONObject(0).optInt("id");
                            firstVariant.mrp = itemJson.getJSONArray("variations").getJSONObject(0).optString("mrp");
                            firstVariant.sellingPrice = itemJson.getJSONArray("variations").getJSONObject(0).optString("selling_price");
                            firstVariant.weight = itemJson.getJSONArray("variations").getJSONObject(0).optString("weight");
                            firstVariant.description = itemJson.getJSONArray("variations").getJSONObject(0).optString("description");
                            firstVariant.weightType = itemJson.getJSONArray("variations").getJSONObject(0).optString("weight_type");
                            cartItem.selectedVariant = firstVariant;
                        }
                        // A non-numeric id throws NumberFormatException, which the outer catch
                        // handles.
                        cartItem.serviceId = Integer.parseInt(itemJson.getString("service_id"));
                        cartItem.categoryId = Integer.parseInt(itemJson.getString("category_id"));
                        CartSyncManager.cartEntries.add(cartItem);
                        LocationSelection row = new LocationSelection();
                        row.label = categoryName;
                        row.type = categoryItems.length();
                        row.position = 2;
                        row.details = cartItem;
                        CartSyncManager.pendingItems.add(row);
                        // Disabled items are removed from the local cart
                        try {
                            // Checked after the row is added, so a disabled item still appears in
                            // the rows while it is removed locally.
                            if (cartItem.itemDisabled.equals("1")) {
                                // If building this entry fails, for example on an unparsable
                                // selling price, only this item's removal is skipped.
                                app.cart.CartItem cartEntity = new app.cart.CartItem(cartItem.selectedVariant.id.intValue(), cartItem.name, cartItem.sku, cartItem.quantity, cartItem.serviceId, cartItem.categoryId, Double.parseDouble(cartItem.sellingPrice));
                                CartSyncManager.syncing = false;
                                CartManager.removeItem(this.context, cartEntity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        itemIndex++;
                    }
                    categoryIndex++;
                }
            } else {
                // Only the count is reset here; cartVersion keeps its previous value.
                CartSyncManager.cartCount = 0;
            }
        } catch (JSONException e) {
            // Failures dismiss the loading indicator and leave pendingItems with the rows added so
            // far.
            LoadingHelper.dismiss();
            e.printStackTrace();
        } catch (Exception e) {
            LoadingHelper.dismiss();
            e.printStackTrace();
        }
    }
}
