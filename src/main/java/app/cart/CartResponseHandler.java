/*
 * Turns a cart response string into a flat list of header and item rows in
 * CartSyncManager.pendingItems, and saves each server item through CartManager as it goes. Each
 * category gets a header row at position 1, followed by one row per item at position 2. cartCount
 * counts both headers and items, and cartVersion is moved up to match it. Items held in
 * CartManager are then appended under an "Other Items" header, even when the status code is not
 * 200. All output goes to static CartSyncManager fields, so each call replaces what the previous
 * response built.
 */
package app.cart;

import android.content.Context;
import android.util.Log;

import app.dashboard.items.LocationSelection;
import app.model.CartItem;
import app.model.ItemVariant;
import app.prefs.AppPrefs;
import app.prefs.LoadingHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Rebuilds the grouped cart list from the server cart response, saves each item locally, then
 * appends the items held only in CartManager.
 */
public final class CartResponseHandler implements Response.Listener {
    /**
     * Receives the disabled-item title and message from each successful response.
     */
    public final AppPrefs cartView;
    public final Context context;

    public CartResponseHandler(AppPrefs param, Context context) {
        this.cartView = param;
        this.context = context;
    }

    @Override
    public final void onResponse(Object obj) {
        // The cast sits outside the try, so a body that is not a String throws ClassCastException
        // here instead of reaching the catch blocks.
        String body = (String) obj;
        try {
            JSONObject response = new JSONObject(body);
            Log.d("lenas update cart ", " " + body);
            // Cleared first so the rows are rebuilt from scratch; if parsing fails later, the list
            // keeps only the rows added before the failure.
            CartSyncManager.pendingItems.clear();
            // optString yields an empty string when status_code is absent, which falls to the else
            // branch.
            if (response.optString("status_code").equals("200")) {
                JSONArray categories = response.getJSONArray("data");
                // getString throws when either key is missing, which ends processing before any
                // row is built.
                this.cartView.setItemDisableTitle(response.getString("item_disabled_title"));
                this.cartView.setItemDisableMessage(response.getString("item_disabled_message"));
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject category = categories.getJSONObject(i);
                    String categoryName = category.getString("category_name");
                    JSONArray categoryItems = category.getJSONArray("category_data");
                    // cartCount is not reset on success, so counts accumulate from its prior
                    // value. Example from 0 with categories of 2 and 3 items: the first header
                    // makes 1 and its items 3; the second category sets cartVersion to 3, its
                    // header makes 4 and its items 7.
                    CartSyncManager.cartVersion = CartSyncManager.cartCount;
                    // Position 1 marks a category header row, position 2 an item row
                    LocationSelection header = new LocationSelection();
                    header.setLabel(categoryName);
                    header.setType(categoryItems.length());
                    header.setPosition(1);
                    CartSyncManager.pendingItems.add(header);
                    CartSyncManager.cartCount++;
                    // Replaced for each category, so after the loop it holds only the last
                    // category's items.
                    CartSyncManager.cartEntries = new ArrayList<>();
                    for (int j = 0; j < categoryItems.length(); j++) {
                        CartSyncManager.cartCount++;
                        JSONObject itemJson = categoryItems.getJSONObject(j);
                        CartItem cartItem = new CartItem();
                        cartItem.setName(itemJson.getString("name"));
                        cartItem.setItemDisabled(itemJson.getString("item_disabled"));
                        if (cartItem.getItemDisabled().equals("1")) {
                            // Raised for any disabled item and never lowered in this method.
                            CartSyncManager.syncing = true;
                        }
                        cartItem.setBrand(itemJson.getString("brands"));
                        cartItem.setSku(itemJson.getString("sku"));
                        // These shared strings are overwritten for every item, so the last item
                        // processed decides them.
                        CartSyncManager.cartTotal = itemJson.getString("service_id");
                        CartSyncManager.cartPrice = itemJson.getString("category_id");
                        cartItem.setType("general");
                        cartItem.setImage(itemJson.optString("image"));
                        cartItem.setInfo(itemJson.optString("info"));
                        ArrayList<ItemVariant> variants = new ArrayList<>();
                        cartItem.setFrequency(itemJson.getString("frequency"));
                        cartItem.setQuantity(itemJson.getInt("no_of_quantity"));
                        // Zero or negative quantities are stored as 1; for example 0 or -3 both
                        // become 1.
                        if (itemJson.getInt("no_of_quantity") <= 0) {
                            cartItem.setQuantity(1);
                        }
                        // Every variation goes into the variants list. One whose id equals
                        // selected_id also sets the item's prices and selected variant. optInt
                        // reads a missing id as 0, and with several matches the last one wins.
                        for (int k = 0; k < itemJson.getJSONArray("variations").length(); k++) {
                            ItemVariant variant = new ItemVariant();
                            variant.setId(itemJson.getJSONArray("variations").getJSONObject(k).optInt("id"));
                            variant.setMrp(itemJson.getJSONArray("variations").getJSONObject(k).optString("mrp"));
                            variant.setSellingPrice(itemJson.getJSONArray("variations").getJSONObject(k).optString("selling_price"));
                            variant.setWeight(itemJson.getJSONArray("variations").getJSONObject(k).optString("weight"));
                            variant.setDescription(itemJson.getJSONArray("variations").getJSONObject(k).optString("description"));
                            variant.setWeightType(itemJson.getJSONArray("variations").getJSONObject(k).optString("weight_type"));
                            variants.add(variant);
                            if (itemJson.getJSONArray("variations").getJSONObject(k).optInt("id") == itemJson.getInt("selected_id")) {
                                ItemVariant selectedVariant = new ItemVariant();
                                // getString here, unlike the optString calls below, throws when
                                // mrp or selling_price is absent.
                                cartItem.setMrp(itemJson.getJSONArray("variations").getJSONObject(k).getString("mrp"));
                                cartItem.setSellingPrice(itemJson.getJSONArray("variations").getJSONObject(k).getString("selling_price"));
                                selectedVariant.setId(itemJson.getJSONArray("variations").getJSONObject(k).optInt("id"));
                                selectedVariant.setMrp(itemJson.getJSONArray("variations").getJSONObject(k).optString("mrp"));
                                selectedVariant.setSellingPrice(itemJson.getJSONArray("variations").getJSONObject(k).optString("selling_price"));
                                selectedVariant.setWeight(itemJson.getJSONArray("variations").getJSONObject(k).optString("weight"));
                                selectedVariant.setDescription(itemJson.getJSONArray("variations").getJSONObject(k).optString("description"));
                                selectedVariant.setWeightType(itemJson.getJSONArray("variations").getJSONObject(k).optString("weight_type"));
                                cartItem.setSelectedVariant(selectedVariant);
                            }
                        }
                        // Fall back to the first variation when none matches selected_id
                        if (cartItem.getSelectedVariant() == null) {
                            ItemVariant firstVariant = new ItemVariant();
                            // An empty variations array makes getJSONObject(0) throw; the outer
                            // catch then dismisses the loader and leaves the list unfinished.
                            cartItem.setMrp(itemJson.getJSONArray("variations").getJSONObject(0).getString("mrp"));
                            cartItem.setSellingPrice(itemJson.getJSONArray("variations").getJSONObject(0).getString("selling_price"));
                            firstVariant.setId(itemJson.getJSONArray("variations").getJSONObject(0).optInt("id"));
                            firstVariant.setMrp(itemJson.getJSONArray("variations").getJSONObject(0).optString("mrp"));
                            firstVariant.setSellingPrice(itemJson.getJSONArray("variations").getJSONObject(0).optString("selling_price"));
                            firstVariant.setWeight(itemJson.getJSONArray("variations").getJSONObject(0).optString("weight"));
                            firstVariant.setDescription(itemJson.getJSONArray("variations").getJSONObject(0).optString("description"));
                            firstVariant.setWeightType(itemJson.getJSONArray("variations").getJSONObject(0).optString("weight_type"));
                            cartItem.setSelectedVariant(firstVariant);
                        }
                        cartItem.setVariants(variants);
                        // A non-numeric id throws NumberFormatException, which the outer catch
                        // handles by stopping the whole response.
                        cartItem.setServiceId(Integer.parseInt(itemJson.getString("service_id")));
                        cartItem.setCategoryId(Integer.parseInt(itemJson.getString("category_id")));
                        CartSyncManager.cartEntries.add(cartItem);
                        LocationSelection cartProduct = new LocationSelection();
                        cartProduct.setLabel(categoryName);
                        cartProduct.setType(categoryItems.length());
                        cartProduct.setPosition(2);
                        cartProduct.setDetails(cartItem);
                        CartSyncManager.pendingItems.add(cartProduct);
                        try {
                            // Kept in its own try so a failed save or an unparsable selling price
                            // skips only this item's local save; its row has already been added.
                            CartManager.updateItem(this.context, new app.cart.CartItem(cartItem.getSelectedVariant().getId().intValue(), cartItem.getName(), cartItem.getSku(), cartItem.getQuantity(), cartItem.getServiceId(), cartItem.getCategoryId(), Double.parseDouble(cartItem.getSellingPrice())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                CartSyncManager.cartCount = 0;
                CartSyncManager.cartVersion = 0;
            }
            // On success this leaves cartVersion equal to the running count of headers plus items.
            CartSyncManager.cartVersion = CartSyncManager.cartCount;
            ArrayList<CartItem> items = CartManager.getItems();
            // Runs for non-200 responses too, so stored items still appear when the server cart is
            // empty or rejected.
            if (items != null && items.size() > 0) {
                LocationSelection locationSelection = new LocationSelection();
                locationSelection.setLabel("Other Items");
                locationSelection.setType(items.size());
                locationSelection.setPosition(1);
                CartSyncManager.pendingItems.add(locationSelection);
                // Only the header is counted, because Other Items rows do not raise cartCount.
                // Continuing the example, 7 becomes 8 and cartVersion becomes 8.
                CartSyncManager.cartVersion = ++CartSyncManager.cartCount;
                for (int i = 0; i < items.size(); i++) {
                    CartItem storedItem = items.get(i);
                    LocationSelection row = new LocationSelection();
                    row.setLabel("Other Items");
                    row.setType(items.size());
                    row.setPosition(2);
                    row.setDetails(storedItem);
                    // A row is skipped only when pendingItems already holds one equal to it under
                    // LocationSelection's equals.
                    if (!CartSyncManager.pendingItems.contains(row)) {
                        CartSyncManager.pendingItems.add(row);
                    }
                }
            }
        } catch (JSONException e) {
            // Both failure paths dismiss the loading indicator, and any rows already added stay in
            // pendingItems.
            LoadingHelper.dismiss();
            e.printStackTrace();
        } catch (Exception e) {
            LoadingHelper.dismiss();
            e.printStackTrace();
        }
    }
}
