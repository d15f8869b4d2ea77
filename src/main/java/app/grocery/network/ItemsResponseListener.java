/*
 * Turns one page of item listings into CartItem objects, each with its variants and one selected
 * variant, and appends them to fragment.pickItems. The list is handed back to itemsAdapter after
 * each add. Before checking the status, it stores the quantity-restriction counts and messages
 * from the reply in appPrefs. A 200 status also sets lastPage and hasMore for paging; any other
 * status sets the no-data heading and text and calls showNoData. A page-1 reply clears the list
 * first, so it replaces earlier results, while later pages add to them.
 */
package app.grocery.network;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.bririno.home.groceries.GroceryItemFragment;

import app.model.CartItem;
import app.model.ItemVariant;
import app.prefs.LoadingHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ItemsResponseListener implements Response.Listener {
    public final GroceryItemFragment fragment;
    /**
     * page is the page this listener was made for; categoryId and serviceId are copied onto every
     * parsed item.
     */
    public final int page, categoryId, serviceId;

    /**
     * The constructor takes serviceId before categoryId, the reverse of the field order, so
     * callers must pass them in that order.
     */
    public ItemsResponseListener(GroceryItemFragment fragment, int page, int serviceId, int categoryId) {
        this.fragment = fragment;
        this.page = page;
        this.categoryId = categoryId;
        this.serviceId = serviceId;
    }

    @Override
    public final void onResponse(Object o) {
        fragment.recycler_subcat.setVisibility(View.VISIBLE);
        fragment.linearLoading.setVisibility(View.GONE);
        // The list is cleared before parsing, so a page-1 reply that then fails to parse leaves
        // the list empty.
        if (page == 1) {
            fragment.pickItems.clear();
            fragment.itemsAdapter.setItems(fragment.pickItems);
        }
        String itemResponse = (String) o;
        Log.d("mirela Response", itemResponse);
        try {
            JSONObject jsonObject = new JSONObject(itemResponse);
            // These reads use getInt or getString, so a missing restriction key throws before
            // status_code is checked and sends even a non-200 reply to the catch.
            fragment.appPrefs.setQty(jsonObject.getInt("qty_retriction_count"));
            fragment.appPrefs.setTotalQtyRetrictionCount(jsonObject.getInt("total_qty_retriction_count"));
            fragment.appPrefs.setQtyRestrictionMsg(jsonObject.getString("qty_restriction_msg"));
            fragment.appPrefs.setComboQtyRetrictionCount(jsonObject.getInt("combo_offers_qty_restriction"));
            fragment.appPrefs.setQtyRestrictionMsgCombo(jsonObject.getString("combo_offers_qty_restriction_message"));
            // Each putString is followed by commit, which writes the preferences synchronously
            // before the next step.
            fragment.appPrefs.editor.putString("total_qty_dialog_title", jsonObject.getString("total_qty_dialog_title"));
            fragment.appPrefs.editor.commit();
            fragment.appPrefs.editor.putString("total_qty_dialog_msg", jsonObject.getString("total_qty_dialog_msg"));
            fragment.appPrefs.editor.commit();

            // A missing status_code reads as "" and goes to the error branch, where getString on
            // the error keys can throw in turn.
            String status = jsonObject.optString("status_code");
            if (status.equals("200")) {
                fragment.lastPage = (jsonObject.getInt("last_page"));

                // This compares against fragment.pageNo, not this listener's page. For example,
                // last_page 3 and fragment.pageNo 3 give hasMore false.
                if (fragment.lastPage <= fragment.pageNo) {
                    fragment.linearLoading.setVisibility(View.GONE);
                    fragment.hasMore = false;
                } else {
                    fragment.linearLoading.setVisibility(View.GONE);
                    fragment.hasMore = true;
                }
                // An empty data array adds nothing and leaves the list and views as they were
                // after the page-1 clear.
                JSONArray shArray = jsonObject.getJSONArray("data");

                for (int j = 0; j < shArray.length(); j++) {
                    ArrayList<ItemVariant> myList = new ArrayList<>();
                    JSONObject jb = shArray.getJSONObject(j);
                    // Entries without a name key are skipped whole, variations included.
                    if (jb.has("name")) {
                        CartItem item = new CartItem();
                        // The first variation's prices are the default. An empty variations array
                        // throws here and ends the page, but items already added from this page
                        // stay in pickItems.
                        item.mrp = jb.getJSONArray("variations").getJSONObject(0).getString("mrp");
                        item.sellingPrice = jb.getJSONArray("variations").getJSONObject(0).getString("selling_price");
                        item.name = jb.getString("name");
                        item.itemDisabled = jb.getString("item_disabled");
                        item.brand = jb.getString("brands");
                        item.sku = jb.getString("sku");
                        item.frequency = jb.getString("frequency");
                        item.quantity = jb.getInt("no_of_quantity");
                        item.type = "general";
                        item.image = jb.optString("image");
                        item.info = jb.optString("info");

                        // Every variation goes into myList. The one whose id equals selected_id
                        // also sets the item's prices and selectedVariant. For example, variations
                        // with ids 11 and 12 and selected_id 12 give item prices from 12 and both
                        // variants in the list.
                        for (int i = 0; i < jb.getJSONArray("variations").length(); i++) {
                            ItemVariant variant = new ItemVariant();
                            variant.id = jb.getJSONArray("variations").getJSONObject(i).optInt("id");
                            variant.mrp = jb.getJSONArray("variations").getJSONObject(i).optString("mrp");
                            variant.sellingPrice = jb.getJSONArray("variations").getJSONObject(i).optString("selling_price");
                            variant.weight = jb.getJSONArray("variations").getJSONObject(i).optString("weight");
                            variant.description = jb.getJSONArray("variations").getJSONObject(i).optString("description");
                            variant.weightType = jb.getJSONArray("variations").getJSONObject(i).optString("weight_type");
                            myList.add(variant);
                            // getInt throws if selected_id is absent. optInt reads a missing
                            // variation id as 0, so selected_id 0 matches such a variation. If
                            // several match, the last one wins.
                            if (jb.getJSONArray("variations").getJSONObject(i).optInt("id") == jb.getInt("selected_id")) {
                                ItemVariant vs = new ItemVariant();
                                item.mrp = jb.getJSONArray("variations").getJSONObject(i).getString("mrp");
                                item.sellingPrice = jb.getJSONArray("variations").getJSONObject(i).getString("selling_price");
                                vs.id = jb.getJSONArray("variations").getJSONObject(i).optInt("id");
                                vs.mrp = jb.getJSONArray("variations").getJSONObject(i).optString("mrp");
                                vs.sellingPrice = jb.getJSONArray("variations").getJSONObject(i).optString("selling_price");
                                vs.weight = jb.getJSONArray("variations").getJSONObject(i).optString("weight");
                                vs.description = jb.getJSONArray("variations").getJSONObject(i).optString("description");
                                vs.weightType = jb.getJSONArray("variations").getJSONObject(i).optString("weight_type");
                                item.selectedVariant = vs;
                            }
                        }

                        // With no match, the first variation is used. selectedVariant is always a
                        // separate ItemVariant from the matching entry in myList.
                        if (item.selectedVariant == null) {
                            ItemVariant vs = new ItemVariant();
                            item.mrp = jb.getJSONArray("variations").getJSONObject(0).getString("mrp");
                            item.sellingPrice = jb.getJSONArray("variations").getJSONObject(0).getString("selling_price");
                            vs.id = jb.getJSONArray("variations").getJSONObject(0).optInt("id");
                            vs.mrp = jb.getJSONArray("variations").getJSONObject(0).optString("mrp");
                            vs.sellingPrice = jb.getJSONArray("variations").getJSONObject(0).optString("selling_price");
                            vs.weight = jb.getJSONArray("variations").getJSONObject(0).optString("weight");
                            vs.description = jb.getJSONArray("variations").getJSONObject(0).optString("description");
                            vs.weightType = jb.getJSONArray("variations").getJSONObject(0).optString("weight_type");
                            item.selectedVariant = vs;
                        }
                        // These view changes run once per parsed item. A 200 reply with no named
                        // entries never reaches them, so the loading dialog and relative_nodata
                        // stay as they were.
                        LoadingHelper.hide();
                        fragment.relative_nodata.setVisibility(View.GONE);
                        fragment.linearLoading.setVisibility(View.GONE);
                        fragment.recyclerPickFromStore.setVisibility(View.VISIBLE);
                        item.variants = myList;
                        item.categoryId = categoryId;
                        item.serviceId = serviceId;

                        if (page == 1) {
                            Log.d("mirela", "addtop");
                            // Page 1 items are appended, so they keep server order like later
                            // pages.
                            fragment.pickItems.add(item);
                            fragment.itemsAdapter.setItems(fragment.pickItems);
                        } else {
                            Log.d("mirela", "addtopnot");
                            fragment.pickItems.size();
                            fragment.pickItems.add(item);
                            fragment.itemsAdapter.setItems(fragment.pickItems);
                        }
                    }

                }
            } else {
                LoadingHelper.hide();
                fragment.linearLoading.setVisibility(View.GONE);
                // getString throws if either error key is missing; the catch then runs and
                // showNoData is not called.
                fragment.searchMessage = jsonObject.getString("items_error_text");
                fragment.searchText = jsonObject.getString("items_error_heading");
                fragment.showNoData();
            }

        } catch (JSONException e) {
            LoadingHelper.hide();
            e.printStackTrace();
            // The catch only hides the loaders, so items parsed before the failure remain in the
            // list.
            fragment.linearLoading.setVisibility(View.GONE);
        }
    }
}
