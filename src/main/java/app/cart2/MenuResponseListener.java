/*
 * Turns a get-menu JSON response into the menu screen of a FoodStoreMenuFragment by writing
 * straight into its binding, public fields and prefs. With status_code "200" it fills the store
 * header, tab and badge visibility and offer slider. It then flattens the categories and their
 * sub-category items into one list of header rows and item rows, each item carrying its quantity
 * from CartManager. That list feeds FoodMenuAdapter, while the headers alone feed the filter list.
 * Any other status shows the no-data panel, and any JSONException hides the shimmer and shows the
 * error; views already set before the exception keep their values.
 */
package app.cart2;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.food.cart.list.CouponAdapter;
import app.food.cart.list.FilterListAdapter;
import app.food.cart.list.FoodMenuAdapter;
import app.food.model.FoodBestSellers;
import app.food.model.ItemLabel;
import app.food.model.ItemSelectionState;
import app.animation.ScaleInAdapter;
import com.bumptech.glide.Glide;
import es.dmoral.toasty.Toasty;

public class MenuResponseListener implements Response.Listener<String> {
    // Called when a response from a API call is received, it parses the response and handles it
    public final FoodStoreMenuFragment menuFragment;
    public final int restaurantId;

    public MenuResponseListener(final FoodStoreMenuFragment menuFragment, final int restaurantId) {
        this.menuFragment = menuFragment;
        this.restaurantId = restaurantId;
    }

    @Override
    public void onResponse(String response) {
        String respi = response;
        Log.d("Response", respi);

        try {
            JSONObject jsonObject = new JSONObject(respi);
            // "message" is read before the status check, so a response without it goes to the
            // JSONException path even when it succeeded.
            String successResponse = jsonObject.getString("message");

            // optString gives "" for a missing key and turns a numeric 200 into "200", so both
            // string and number status codes match.
            if (jsonObject.optString("status_code").equals("200")) {

                menuFragment.binding.shimmerFrameLayout.stopShimmer();
                menuFragment.binding.shimmerFrameLayout.setVisibility(View.GONE);

                // Every field read from restaurant_details is required; a missing one throws
                // before the later views are filled.
                JSONObject restaurants_details = jsonObject.getJSONObject("restaurant_details");
                menuFragment.binding.txtStoreName.setText(restaurants_details.getString("name"));
                menuFragment.binding.txtStoreCity.setText(restaurants_details.getString("address"));
                menuFragment.binding.txtStoreRating.setText(restaurants_details.getString("rating"));

                // pure_veg arrives as text and is parsed; 1 shows the pure-veg badge, and any
                // other number shows the licence row.
                int pureVeg = Integer.parseInt(restaurants_details.getString("pure_veg"));
                String licenceNo = restaurants_details.getString("licence_no");
                // Stored on the fragment as well as used below.
                menuFragment.subscriptionStatus = jsonObject.getInt("subscription_status");

                menuFragment.binding.textViewLicNo.setText("Lic: " + licenceNo);
                // The quantity restriction and its message are written to prefs on every
                // successful load.
                menuFragment.prefs.setFoodQtyRestrictionMessage(jsonObject.getString("qty_restriction_message"));
                menuFragment.prefs.setFoodQtyRestriction(jsonObject.getInt("qty_restriction"));

                // Only status 1 shows the tabs and heading. A non-empty menu below shows the
                // heading again even when this branch hid it.
                if (menuFragment.subscriptionStatus == 1) {
                    menuFragment.binding.linearMenu.setVisibility(View.VISIBLE);
                    menuFragment.binding.linearStoreHeading.setVisibility(View.VISIBLE);
                    menuFragment.binding.linearSubscription.setVisibility(View.VISIBLE);
                } else {
                    menuFragment.binding.linearStoreHeading.setVisibility(View.GONE);
                    menuFragment.binding.linearMenu.setVisibility(View.GONE);
                    menuFragment.binding.linearSubscription.setVisibility(View.GONE);
                }

                if (pureVeg == 1) {
                    menuFragment.binding.linearFoodLicence.setVisibility(View.GONE);
                    menuFragment.binding.linearPureVeg.setVisibility(View.VISIBLE);
                } else {
                    menuFragment.binding.linearFoodLicence.setVisibility(View.VISIBLE);
                    menuFragment.binding.linearPureVeg.setVisibility(View.GONE);
                }

                Glide.with(menuFragment.context).load(restaurants_details.getString("rest_img")).into(menuFragment.binding.imgStoreHeading);

                // "menu_sliders" is required. An empty array hides the offer strip; otherwise each
                // entry needs all six keys read below.
                JSONArray menuSlidersImage = jsonObject.getJSONArray("menu_sliders");
                if (menuSlidersImage.length() > 0) {
                    ArrayList<ItemLabel> itemLabels = new ArrayList<>();
                    for (int i = 0; i < menuSlidersImage.length(); i++) {
                        JSONObject jsonitemSelectionState = menuSlidersImage.getJSONObject(i);
                        int id = jsonitemSelectionState.getInt("id");
                        String image = jsonitemSelectionState.getString("image");
                        int sort_order = jsonitemSelectionState.getInt("sort_order");
                        int month = jsonitemSelectionState.getInt("month");
                        int day = jsonitemSelectionState.getInt("day");
                        int redirection = jsonitemSelectionState.getInt("redirection");
                        itemLabels.add(new ItemLabel(id, image, sort_order, month, day, redirection));
                    }
                    menuFragment.binding.recyclerStoreOffers.setVisibility(View.VISIBLE);
                    CouponAdapter recyclerAdapter = new CouponAdapter(menuFragment.context, itemLabels);
                    ScaleInAdapter scaleInAdapter = new ScaleInAdapter<>(recyclerAdapter, menuFragment.binding.recyclerStoreOffers);
                    menuFragment.binding.recyclerStoreOffers.setAdapter(scaleInAdapter);
                } else {
                    menuFragment.binding.recyclerStoreOffers.setVisibility(View.GONE);
                }

                JSONArray menu = jsonObject.getJSONArray("Menu");
                ArrayList<ItemSelectionState> itemSelectionStates;

                // itemSelectionStates is the flat list shown by the menu; itemSelectionStates2
                // gets only the category headers, for the filter list.
                if (menu.length() > 0) {
                    itemSelectionStates = new ArrayList<>();
                    // p counts the items in all earlier categories; it grows inside the
                    // sub-category loop after each header is added.
                    int p = 0;
                    ArrayList<ItemSelectionState> itemSelectionStates2 = new ArrayList<>();

                    menuFragment.cartItems = new ArrayList<>();

                    menuFragment.binding.linearStoreHeading.setVisibility(View.VISIBLE);
                    menuFragment.binding.recyclerRestaurants.setVisibility(View.VISIBLE);


                    for (int i = 0; i < menu.length(); i++) {

                        JSONObject menuObj = menu.getJSONObject(i);

                        // Category header, placed after all items of the earlier categories
                        ItemSelectionState e = new ItemSelectionState();
                        // p + i is the header's own position in the flat list. Example: category 0
                        // has 3 items, so its header is at 0 and p becomes 3; category 1's header
                        // then gets 3 + 1 = 4, right after items 1 to 3.
                        int z = p + i;
                        e.setPageIndex(z);
                        e.setPageSize(1);
                        e.setSelectedItem(null);
                        e.setName(menuObj.getString("category"));
                        e.setTitle(menuObj.getString("cat_text"));
                        e.setSelectedKey(menuObj.getString("est_delivery"));
                        itemSelectionStates.add(e);
                        itemSelectionStates2.add(e);

                        JSONArray subCategory = menuObj.getJSONArray("sub_categories");
                        for (int c = 0; c < subCategory.length(); c++) {
                            JSONObject subCat = subCategory.getJSONObject(c);
                            JSONArray dataObj = subCat.getJSONArray("data");
                            // Every item of a sub-category is added to the flat list, so adding
                            // its length here keeps p equal to the number of items added so far.
                            p = p + dataObj.length();
                            for (int k = 0; k < dataObj.length(); k++) {
                                ItemSelectionState d = new ItemSelectionState();

                                // Item rows carry their category's name, text and delivery
                                // estimate. Their page index and size are replaced by 0 and 2 once
                                // the item is attached, so pageSize 1 marks headers and 2 marks
                                // items.
                                d.setPageIndex(i);
                                d.setPageSize(1);
                                d.setName(menuObj.getString("category"));
                                d.setTitle(menuObj.getString("cat_text"));
                                d.setSelectedKey(menuObj.getString("est_delivery"));

                                JSONObject dataArray = dataObj.getJSONObject(k);
                                int id = dataArray.getInt("id");
                                String name = dataArray.getString("name");
                                String info = dataArray.getString("info");
                                String weightDescription = dataArray.getString("weight_description");
                                String sku = dataArray.getString("sku");
                                int mrp = dataArray.getInt("mrp");
                                int sellingPrice = dataArray.getInt("selling_price");
                                int clientId = dataArray.getInt("client_id");
                                int active = dataArray.getInt("active");
                                int categoryId = dataArray.getInt("category_id");
                                int subCategoryId = dataArray.getInt("sub_category_id");
                                String cuisineName = dataArray.getString("cuisine_name");
                                String image = dataArray.getString("image");
                                int status = dataArray.getInt("status");
                                int popularPick = dataArray.getInt("popular_pick");
                                int bestSellerStatus = dataArray.getInt("best_seller_status");
                                String bestSellerTitle = dataArray.getString("best_seller_title");
                                String bestSellerDescription = dataArray.getString("best_seller_description");
                                String bestSellerImage = dataArray.getString("best_seller_image");
                                String catItemText = dataArray.getString("cat_item_text");
                                int redirectionCode = dataArray.getInt("redirection");
                                String serving = dataArray.getString("serving");
                                int itemPureVeg = dataArray.getInt("pure_veg");

                                // The whole cart is walked again for every menu item, so the
                                // totals below are rewritten each time with the same result.
                                JSONArray cartArray = CartManager.getCartJson();
                                int qty = 0;
                                int totalPrice = 0;

                                if (cartArray.length() > 0)
                                    menuFragment.binding.tvProdAddPfs.setVisibility(View.VISIBLE);
                                else
                                    menuFragment.binding.tvProdAddPfs.setVisibility(View.INVISIBLE);

                                System.out.println("cartArray>>>>" + cartArray.length());
                                // qty is the quantity of the cart entry whose id matches this
                                // item; if several match, the last one wins, and with no match it
                                // stays 0.
                                for (int x = 0; x < cartArray.length(); x++) {
                                    JSONObject jsonObject_1 = cartArray.getJSONObject(x);

                                    // price is stored as text and multiplied by qty. Example:
                                    // entries priced "50" with qty 2 and "30" with qty 1 give 130.
                                    totalPrice = totalPrice + (Integer.parseInt(jsonObject_1.getString("price")) * jsonObject_1.getInt("qty"));

                                    if (jsonObject_1.getInt("id") == id) {
                                        qty = jsonObject_1.getInt("qty");
                                    }
                                }
                                menuFragment.binding.txtPrice.setText("| ₹ " + totalPrice);
                                // Counts cart entries, not units, so the example above shows "2
                                // Items" and a badge of 2.
                                menuFragment.binding.txtItemsCount.setText(cartArray.length() + " Items");
                                menuFragment.binding.cartCount.setText(cartArray.length() + "");
                                System.out.println("fromapimenucartcount>>>" + cartArray.length());

                                dataArray.getInt("sub_category_id");

                                // qty passed here lets each item row start from the quantity
                                // already in the cart.
                                FoodBestSellers bs = new FoodBestSellers(id, name, info, weightDescription, sku, mrp, sellingPrice, clientId, active, categoryId, subCategoryId, cuisineName, image, status, popularPick, 0, bestSellerStatus, bestSellerTitle, bestSellerDescription,
                                        bestSellerImage, null, redirectionCode, serving, "null", null, itemPureVeg, qty, catItemText);
                                menuFragment.cartItems.add(bs);

                                d.setSelectedItem(bs);
                                d.setPageIndex(0);
                                d.setPageSize(2);

                                itemSelectionStates.add(d);
                            }
                        }
                        menuFragment.cartItems = new ArrayList<>();
                    }

                    // The adapter gets the flat list and a CartUiCallback built from this
                    // listener.
                    FoodMenuAdapter adapter = new FoodMenuAdapter(menuFragment.context, itemSelectionStates, new CartUiCallback(this));

                    adapter.setItems(itemSelectionStates);

                    ScaleInAdapter scaleInAdapter = new ScaleInAdapter<>(adapter, menuFragment.binding.recyclerRestaurants);
                    adapter.setItems(itemSelectionStates);
                    menuFragment.binding.recyclerRestaurants.setAdapter(scaleInAdapter);

                    // The filter list gets only the header rows, and a SlotScrollCallback that
                    // holds the menu adapter.
                    FilterListAdapter filterListAdapter = new FilterListAdapter(menuFragment.context, itemSelectionStates2, new SlotScrollCallback(this, adapter));
                    ScaleInAdapter filterScaleInAdapter = new ScaleInAdapter<>(filterListAdapter, menuFragment.binding.recyclerFilter);
                    menuFragment.binding.recyclerFilter.setAdapter(filterScaleInAdapter);
                    menuFragment.binding.recyclerRestaurants.setVisibility(View.VISIBLE);
                    menuFragment.binding.txtFilter.setVisibility(View.VISIBLE);

                    menuFragment.binding.linearNoData.setVisibility(View.GONE);

                } else {
                    // An empty Menu array shows the server's no-item title and message; both keys
                    // are required.
                    menuFragment.binding.recyclerRestaurants.setVisibility(View.GONE);
                    menuFragment.binding.txtFilter.setVisibility(View.GONE);
                    menuFragment.binding.linearNoData.setVisibility(View.VISIBLE);
                    menuFragment.binding.txtNoItemTitle.setText(jsonObject.getString("no_item_found_title"));
                    menuFragment.binding.txtNoItemMessage.setText(jsonObject.getString("no_item_found_message"));
                }
            } else {
                // A non-200 status fills the same no-data panel and also shows the server's
                // "message" as an error toast.
                menuFragment.binding.shimmerFrameLayout.stopShimmer();
                menuFragment.binding.shimmerFrameLayout.setVisibility(View.GONE);
                menuFragment.binding.recyclerRestaurants.setVisibility(View.GONE);
                menuFragment.binding.txtFilter.setVisibility(View.GONE);
                menuFragment.binding.linearNoData.setVisibility(View.VISIBLE);
                menuFragment.binding.txtNoItemTitle.setText(jsonObject.getString("no_item_found_title"));
                menuFragment.binding.txtNoItemMessage.setText(jsonObject.getString("no_item_found_message"));
                Toasty.error(menuFragment.context, successResponse, Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            // Views set before the exception keep their values; only the shimmer is hidden and the
            // exception text is shown.
            menuFragment.binding.shimmerFrameLayout.stopShimmer();
            menuFragment.binding.shimmerFrameLayout.setVisibility(View.GONE);
            e.printStackTrace();
            System.out.println("e>>>>>>>" + e);
            Toasty.error(menuFragment.context, e + "", Toast.LENGTH_SHORT).show();
        }
    }
}
