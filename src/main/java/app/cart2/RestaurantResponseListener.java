/*
 * Turns a restaurant menu response into the store screen: header details, quantity-restriction
 * prefs, the offer slider, and a flat menu list of category headers each followed by its items.
 * The menu list feeds a FoodMenuAdapter wired to a CartBarListener. The header entries alone feed
 * a FilterListAdapter whose CategoryScrollListener scrolls the menu list. The position given at
 * construction is kept for CartBarListener's reloads. JSON failures and non-200 replies end the
 * shimmer and show an error toast.
 */
package app.cart2;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bumptech.glide.Glide;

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
import app.prefs.AppPrefs;
import app.animation.ScaleInAdapter;
import es.dmoral.toasty.Toasty;

public class RestaurantResponseListener implements Response.Listener {
    public final FoodStoreMenuFragment screen;
    public final int position;

    public RestaurantResponseListener(FoodStoreMenuFragment foodStoreMenuFragment, int position) {
        this.screen = foodStoreMenuFragment;
        this.position = position;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object obj) {
        // obj must be a String. The cast is outside the try, so anything else throws out of
        // onResponse.
        String response = (String) obj;
        Log.d("Response", response);
        try {
            JSONObject json = new JSONObject(response);
            // message is read before the status check, so a reply without it falls into the catch
            // even when the status is 200.
            String message = json.getString("message");
            if (json.optString("status_code").equals("200")) {
                this.screen.binding.shimmerFrameLayout.stopShimmer();
                this.screen.binding.shimmerFrameLayout.setVisibility(View.GONE);
                JSONObject details = json.getJSONObject("restaurant_details");
                this.screen.binding.txtStoreName.setText(details.getString("name"));
                this.screen.binding.txtStoreCity.setText(details.getString("address"));
                this.screen.binding.textViewLicNo.setText("Lic: " + details.getString("licence_no"));
                this.screen.binding.txtStoreRating.setText(details.getString("rating"));
                // Each pref is committed on its own before any menu parsing, so the restriction
                // values are kept even if a later field is missing.
                AppPrefs messagePrefs = this.screen.prefs;
                String restrictionMessage = json.getString("qty_restriction_message");
                messagePrefs.editor.putString("food_qty_restriction_message", restrictionMessage);
                messagePrefs.editor.commit();
                AppPrefs limitPrefs = this.screen.prefs;
                int restriction = json.getInt("qty_restriction");
                limitPrefs.editor.putInt("food_qty_restriction", restriction);
                limitPrefs.editor.commit();
                // pure_veg arrives as a string and is parsed. A value of 1 shows the pure-veg
                // badge in place of the licence line, and any other number does the reverse. A
                // non-numeric value throws NumberFormatException, which the JSONException catch
                // below does not handle.
                if (Integer.parseInt(details.getString("pure_veg")) == 1) {
                    this.screen.binding.linearFoodLicence.setVisibility(View.GONE);
                    this.screen.binding.linearPureVeg.setVisibility(View.VISIBLE);
                } else {
                    this.screen.binding.linearFoodLicence.setVisibility(View.VISIBLE);
                    this.screen.binding.linearPureVeg.setVisibility(View.GONE);
                }
                Glide.with(this.screen.context).load(details.getString("rest_img")).into(this.screen.binding.imgStoreHeading);
                JSONArray sliders = json.getJSONArray("menu_sliders");
                // An empty slider array hides the offers strip. Otherwise each slider becomes an
                // ItemLabel, and the list is shown through a CouponAdapter wrapped in a
                // ScaleInAdapter.
                if (sliders.length() > 0) {
                    ArrayList sliderItems = new ArrayList();
                    for (int index = 0; index < sliders.length(); index++) {
                        JSONObject slider = sliders.getJSONObject(index);
                        sliderItems.add(new ItemLabel(slider.getInt("id"), slider.getString("image"), slider.getInt("sort_order"), slider.getInt("month"), slider.getInt("day"), slider.getInt("redirection")));
                    }
                    this.screen.binding.recyclerStoreOffers.setVisibility(View.VISIBLE);
                    CouponAdapter couponAdapter = new CouponAdapter(this.screen.context, sliderItems);
                    ScaleInAdapter sliderAdapter = new ScaleInAdapter<>(couponAdapter, this.screen.binding.recyclerStoreOffers);
                    this.screen.binding.recyclerStoreOffers.setAdapter(sliderAdapter);
                } else {
                    this.screen.binding.recyclerStoreOffers.setVisibility(View.GONE);
                }
                JSONArray menu = json.getJSONArray("Menu");
                if (menu.length() > 0) {
                    ArrayList menuItems = new ArrayList();
                    ArrayList categories = new ArrayList();
                    // itemOffset counts the items of all earlier categories, so categoryIndex plus
                    // itemOffset is the header's index in menuItems. For example, with 3 items in
                    // category 0, category 1's header lands at 1 + 3 = 4, after header 0 and its 3
                    // rows.
                    int itemOffset = 0;
                    this.screen.cartItems = new ArrayList();
                    this.screen.binding.linearStoreHeading.setVisibility(View.VISIBLE);
                    this.screen.binding.recyclerRestaurants.setVisibility(View.VISIBLE);
                    for (int categoryIndex = 0; categoryIndex < menu.length(); categoryIndex++) {
                        JSONObject category = menu.getJSONObject(categoryIndex);
                        // Header entries have no selectedItem and a pageSize of 1. Item rows
                        // further down carry their FoodBestSellers and a pageSize of 2.
                        ItemSelectionState header = new ItemSelectionState();
                        header.pageIndex = categoryIndex + itemOffset;
                        header.pageSize = 1;
                        header.selectedItem = null;
                        header.selectedName = category.getString("category");
                        header.title = category.getString("cat_text");
                        header.selectedKey = category.getString("est_delivery");
                        menuItems.add(header);
                        // Only headers go into categories, which is the list the filter adapter
                        // shows.
                        categories.add(header);
                        JSONArray subCategories = category.getJSONArray("sub_categories");
                        for (int subIndex = 0; subIndex < subCategories.length(); subIndex++) {
                            JSONArray items = subCategories.getJSONObject(subIndex).getJSONArray("data");
                            // The whole sub-category is counted before its rows are built, so the
                            // next category's header index already includes these rows.
                            itemOffset += items.length();
                            for (int itemIndex = 0; itemIndex < items.length(); itemIndex++) {
                                ItemSelectionState row = new ItemSelectionState();
                                // pageIndex and pageSize set here are replaced with 0 and 2 below,
                                // before the row is added.
                                row.pageIndex = categoryIndex;
                                row.pageSize = 1;
                                row.selectedName = category.getString("category");
                                row.title = category.getString("cat_text");
                                row.selectedKey = category.getString("est_delivery");
                                JSONObject item = items.getJSONObject(itemIndex);
                                int id = item.getInt("id");
                                String name = item.getString("name");
                                String info = item.getString("info");
                                String weightDescription = item.getString("weight_description");
                                String sku = item.getString("sku");
                                int mrp = item.getInt("mrp");
                                int sellingPrice = item.getInt("selling_price");
                                int clientId = item.getInt("client_id");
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
                                JSONArray cart = CartManager.cartJson;
                                // The cart bar is refreshed from the stored cart for every menu
                                // item, so it reflects CartManager, not this response.
                                if (cart.length() > 0) {
                                    this.screen.binding.relativePay.setVisibility(View.VISIBLE);
                                } else {
                                    this.screen.binding.relativePay.setVisibility(View.INVISIBLE);
                                }
                                // The total sums price times qty over every stored entry, while
                                // the items count is the number of entries. For example, entries
                                // priced "120" x2 and "50" x1 give ₹ 290 and 2 Items. price must
                                // be a numeric string. The same values are recomputed for each
                                // menu item.
                                int cartTotal = 0;
                                for (int cartIndex = 0; cartIndex < cart.length(); cartIndex++) {
                                    JSONObject cartItem = cart.getJSONObject(cartIndex);
                                    cartTotal += Integer.parseInt(cartItem.getString("price")) * cartItem.getInt("qty");
                                    cartItem.getInt("id");
                                }
                                this.screen.binding.txtPrice.setText("| ₹ " + cartTotal);
                                this.screen.binding.txtItemsCount.setText(cart.length() + " Items");
                                this.screen.binding.cartCount.setText("" + cart.length());
                                System.out.println("fromapisubcartcount>>>" + CartManager.getCartSize());
                                int redirection = item.getInt("redirection");
                                int pureVeg = item.getInt("pure_veg");
                                String serving = item.getString("serving");
                                FoodBestSellers foodBestSellers = new FoodBestSellers(id, name, info, weightDescription, sku, mrp, sellingPrice, clientId, active, categoryId, subCategoryId, cuisineName, image, status, popularPick, scheduleStatus, bestSellerStatus, bestSellerTitle, bestSellerDescription, bestSellerImage, null, redirection, serving, "null", null, pureVeg, 0, "");
                                this.screen.cartItems.add(foodBestSellers);
                                row.selectedItem = foodBestSellers;
                                row.pageIndex = 0;
                                row.pageSize = 2;
                                menuItems.add(row);
                            }
                        }
                        // screen.cartItems collects the current category's items and is replaced
                        // with a new empty list after each category, so it is empty once the loop
                        // ends.
                        this.screen.cartItems = new ArrayList();
                    }
                    // CartBarListener reaches back to this listener for the screen and position.
                    // The same unwrapped FoodMenuAdapter goes to CategoryScrollListener so it can
                    // set animateHeader directly.
                    FoodMenuAdapter foodMenuAdapter = new FoodMenuAdapter(this.screen.context, menuItems, new CartBarListener(this));
                    ScaleInAdapter menuAdapter = new ScaleInAdapter<>(foodMenuAdapter, this.screen.binding.recyclerRestaurants);
                    this.screen.binding.recyclerRestaurants.setAdapter(menuAdapter);
                    FilterListAdapter filterListAdapter = new FilterListAdapter(this.screen.context, categories, new CategoryScrollListener(this, foodMenuAdapter));
                    ScaleInAdapter categoryAdapter = new ScaleInAdapter<>(filterListAdapter, this.screen.binding.recyclerFilter);
                    this.screen.binding.recyclerFilter.setAdapter(categoryAdapter);
                    this.screen.binding.recyclerRestaurants.setVisibility(View.VISIBLE);
                    this.screen.binding.txtFilter.setVisibility(View.VISIBLE);
                    this.screen.binding.linearNoData.setVisibility(View.GONE);
                } else {
                    // An empty Menu array shows the no-data panel with the title and message from
                    // the response. Those two keys are read only on this path.
                    this.screen.binding.recyclerRestaurants.setVisibility(View.GONE);
                    this.screen.binding.txtFilter.setVisibility(View.GONE);
                    this.screen.binding.linearNoData.setVisibility(View.VISIBLE);
                    this.screen.binding.txtNoItemTitle.setText(json.getString("no_item_found_title"));
                    this.screen.binding.txtNoItemMessage.setText(json.getString("no_item_found_message"));
                }
            } else {
                // Any status other than 200 shows the server's message as an error toast. Views
                // other than the shimmer are left as they were.
                this.screen.binding.shimmerFrameLayout.stopShimmer();
                this.screen.binding.shimmerFrameLayout.setVisibility(View.GONE);
                Toasty.error(this.screen.context, message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // Views filled before a JSON failure stay filled. Only the shimmer is ended and a
            // generic error toast shown.
            e.printStackTrace();
            System.out.println("e>>>>" + e);
            this.screen.binding.shimmerFrameLayout.stopShimmer();
            this.screen.binding.shimmerFrameLayout.setVisibility(View.GONE);
            Toasty.error(this.screen.context, "excpetion", Toast.LENGTH_SHORT).show();
        }
    }
}
