/*
 * Parses product search results for GroceryItemFragment. On status 200 it records last_page and
 * clears the list for the first page or a single-page result. It then stores the quantity
 * restriction counts and messages in the fragment's AppPrefs, builds one CartItem per product with
 * all its variations and one selected variation, and passes the list to the adapter. Any other
 * status shows the server's no-data heading and text, but only for the first page.
 */
package app.grocery.network;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.bririno.home.groceries.GroceryItemFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.CartItem;
import app.model.ItemVariant;
import app.prefs.LoadingHelper;

/**
 * Turns one page of product search results into CartItems in fragment.pickItems. The category ids
 * captured when the request was made are stamped on every item.
 */
public final class ProductSearchResponseListener implements Response.Listener {


    public final GroceryItemFragment fragment;
    public final int categoryId;
    public final int subCategoryId;

    public ProductSearchResponseListener(GroceryItemFragment fragment, int categoryId, int subCategoryId) {
        this.fragment = fragment;
        this.categoryId = categoryId;
        this.subCategoryId = subCategoryId;
    }

    @Override
    public final void onResponse(Object obj) {
        GroceryItemFragment fragment = this.fragment;
        int categoryId = this.categoryId;
        int subCategoryId = this.subCategoryId;
        String response = (String) obj;
        // The subcategory list is shown and the loading row hidden before parsing, whatever the
        // outcome.
        fragment.recycler_subcat.setVisibility(View.VISIBLE);
        fragment.linearLoading.setVisibility(View.GONE);

        Log.d("rowans Search Response", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("status_code").equals("200")) {

                // last_page is stored on the fragment for paging; a response without it throws,
                // and the page is dropped in the catch.
                fragment.lastPage = jsonObject.getInt("last_page");

                // Page 1 replaces earlier results and later pages append, so with pageNo 3 of
                // last_page 5 the products are added after those already listed.
                if (fragment.pageNo == 1) {
                    fragment.pickItems.clear();
                    fragment.isLoading = false;
                }

                // A result with only one page also starts from an empty list, whatever pageNo the
                // fragment holds.
                if (fragment.lastPage == 1) {
                    fragment.pickItems.clear();
                    fragment.isLoading = false;
                }
                JSONArray productsJson = jsonObject.getJSONArray("products");
                // The restriction limits and messages are required keys. getInt and getString
                // throw if any is missing, and then none of the page's products are added.
                fragment.appPrefs.setQty(jsonObject.getInt("qty_retriction_count"));
                fragment.appPrefs.setTotalQtyRetrictionCount(jsonObject.getInt("total_qty_retriction_count"));
                fragment.appPrefs.setQtyRestrictionMsg(jsonObject.getString("qty_restriction_msg"));
                fragment.appPrefs.setComboQtyRetrictionCount(jsonObject.getInt("combo_offers_qty_restriction"));
                fragment.appPrefs.setQtyRestrictionMsgCombo(jsonObject.getString("combo_offers_qty_restriction_message"));
                fragment.appPrefs.editor.putString("total_qty_dialog_title", jsonObject.getString("total_qty_dialog_title"));
                // Each editor.putString is committed on its own, and commit writes synchronously.
                fragment.appPrefs.editor.commit();
                fragment.appPrefs.editor.putString("total_qty_dialog_msg", jsonObject.getString("total_qty_dialog_msg"));
                fragment.appPrefs.editor.commit();
                for (int i = 0; i < productsJson.length(); i++) {
                    ArrayList<ItemVariant> variations = new ArrayList<>();
                    JSONObject productJson = productsJson.getJSONObject(i);
                    CartItem cartItems = new CartItem();

                    // Prices are first taken from variation 0, so a product with an empty or
                    // missing variations array throws and the remaining products are not added.
                    cartItems.mrp = productJson.getJSONArray("variations").getJSONObject(0).getString("mrp");
                    cartItems.sellingPrice = productJson.getJSONArray("variations").getJSONObject(0).getString("selling_price");

                    cartItems.name = productJson.getString("name");
                    cartItems.itemDisabled = productJson.getString("item_disabled");
                    cartItems.brand = productJson.getString("brands");
                    cartItems.sku = productJson.getString("sku");
                    cartItems.frequency = productJson.getString("frequency");
                    cartItems.quantity = productJson.getInt("no_of_quantity");
                    cartItems.type = "general";
                    cartItems.image = productJson.optString("image");
                    cartItems.info = productJson.optString("info");

                    // Variant fields use optString and optInt, so missing keys become "" or 0,
                    // while the item fields read above with getString and getInt are required.
                    for (int j = 0; j < productJson.getJSONArray("variations").length(); j++) {
                        ItemVariant priceOption = new ItemVariant();
                        priceOption.id = productJson.getJSONArray("variations").getJSONObject(j).optInt("id");
                        priceOption.mrp = productJson.getJSONArray("variations").getJSONObject(j).optString("mrp");
                        priceOption.sellingPrice = productJson.getJSONArray("variations").getJSONObject(j).optString("selling_price");
                        priceOption.weight = productJson.getJSONArray("variations").getJSONObject(j).optString("weight");
                        priceOption.description = productJson.getJSONArray("variations").getJSONObject(j).optString("description");
                        priceOption.weightType = productJson.getJSONArray("variations").getJSONObject(j).optString("weight_type");

                        variations.add(priceOption);

                        // The variation matching "selected_id" becomes the selected one
                        if (productJson.getJSONArray("variations").getJSONObject(j).optInt("id") == (productJson.getInt("selected_id"))) {

                            // The selected variant is a separate ItemVariant built from the same
                            // JSON, not the object added to variants, so changing one does not
                            // change the other.
                            ItemVariant newPriceOption = new ItemVariant();
                            cartItems.mrp = productJson.getJSONArray("variations").getJSONObject(j).getString("mrp");
                            cartItems.sellingPrice = productJson.getJSONArray("variations").getJSONObject(j).getString("selling_price");
                            newPriceOption.id = productJson.getJSONArray("variations").getJSONObject(j).optInt("id");
                            newPriceOption.mrp = productJson.getJSONArray("variations").getJSONObject(j).optString("mrp");
                            newPriceOption.sellingPrice = productJson.getJSONArray("variations").getJSONObject(j).optString("selling_price");
                            newPriceOption.weight = productJson.getJSONArray("variations").getJSONObject(j).optString("weight");
                            newPriceOption.description = productJson.getJSONArray("variations").getJSONObject(j).optString("description");
                            newPriceOption.weightType = productJson.getJSONArray("variations").getJSONObject(j).optString("weight_type");
                            cartItems.selectedVariant = newPriceOption;
                        }
                    }
                    // Without a match, the first variation is selected
                    if (cartItems.selectedVariant == null) {
                        ItemVariant newPriceOption = new ItemVariant();
                        cartItems.mrp = productJson.getJSONArray("variations").getJSONObject(0).getString("mrp");
                        cartItems.sellingPrice = productJson.getJSONArray("variations").getJSONObject(0).getString("selling_price");
                        newPriceOption.id = productJson.getJSONArray("variations").getJSONObject(0).optInt("id");
                        newPriceOption.mrp = productJson.getJSONArray("variations").getJSONObject(0).optString("mrp");
                        newPriceOption.sellingPrice = productJson.getJSONArray("variations").getJSONObject(0).optString("selling_price");
                        newPriceOption.weight = productJson.getJSONArray("variations").getJSONObject(0).optString("weight");
                        newPriceOption.description = productJson.getJSONArray("variations").getJSONObject(0).optString("description");
                        newPriceOption.weightType = productJson.getJSONArray("variations").getJSONObject(0).optString("weight_type");
                        cartItems.selectedVariant = newPriceOption;
                    }
                    // The loader and visibility changes sit inside the loop, so they run only when
                    // the page has at least one product.
                    LoadingHelper.hide();
                    fragment.relative_nodata.setVisibility(View.GONE);
                    fragment.linearLoading.setVisibility(View.GONE);
                    fragment.recyclerPickFromStore.setVisibility(View.VISIBLE);
                    LoadingHelper.hide();
                    cartItems.variants = variations;
                    cartItems.categoryId = categoryId;
                    cartItems.subCategoryId = subCategoryId;
                    fragment.pickItems.add(cartItems);

                }
                // The adapter receives the list only when it is non-empty, so a cleared list with
                // no new products is not passed on.
                if (fragment.pickItems.size() > 0) {
                    fragment.itemsAdapter.setItems(fragment.pickItems);
                }

            } else {
                // On later pages a non-200 status leaves the current list and views untouched.
                if(fragment.pageNo<=1) {
                    LoadingHelper.hide();
                    fragment.searchMessage = jsonObject.getString("items_error_text");
                    fragment.searchText = jsonObject.getString("items_error_heading");
                    fragment.showNoData();
                    fragment.recyclerPickFromStore.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            // A JSON error hides the loader but leaves the views, and any items already added to
            // pickItems, as they are.
            LoadingHelper.hide();
            e.printStackTrace();
        }
    }
}
