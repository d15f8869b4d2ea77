/*
 * Parses a server reply that lists combinations, each with subcategories, and loads them into the
 * GroceryItemFragment's subcategory list, selected index, subCategoryId and catName. It then
 * points the subcategory adapter at that list and refreshes it. When the combinations array is
 * empty or the status is not 200, and the category search box is empty, it resets pageNo and calls
 * fetchItems for page 1 instead. The fields it writes on the fragment are the same ones fetchItems
 * and the adapter read afterwards. A JSON parse failure only hides the loading dialog and prints
 * the trace.
 */
package app.grocery.network;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.bririno.home.groceries.GroceryItemFragment;

import app.orders.AdapterRefreshRunnable;
import app.model.SubCategory;
import app.prefs.LoadingHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CombinationResponseListener implements Response.Listener {
    public final GroceryItemFragment fragment;

    public CombinationResponseListener(GroceryItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object o) {
        // The loading strip is hidden before parsing, so it is gone on every path, including the
        // parse-failure catch.
        fragment.linearLoading.setVisibility(View.GONE);

        String subCategoryResponse = (String) o;
        Log.d("mirela subcat Response", subCategoryResponse);

        try {
            JSONObject jsonObject = new JSONObject(subCategoryResponse);

            // optString returns "" when status_code is absent, so a reply without it takes the
            // non-200 branch instead of throwing.
            String status = jsonObject.optString("status_code");
            if (status.equals("200")) {
                JSONArray subCategoriesArray = jsonObject.getJSONArray("combinations");
                if (subCategoriesArray.length() > 0) {
                    // A new list is built on each non-empty reply, so subcategories from an
                    // earlier response are replaced, not merged.
                    fragment.subCategories = new ArrayList<>();
                    for (int i = 0; i < subCategoriesArray.length(); i++) {
                        // The list collects the subcategories of every combination; after the
                        // loop only the last combination's disclaimer remains.
                        JSONObject subCategoryObject = subCategoriesArray.getJSONObject(i);
                        // getString throws when temp_disclaimer is absent, which sends the whole
                        // response to the catch; an empty string hides the disclaimer view.
                        if (!subCategoryObject.getString("temp_disclaimer").equalsIgnoreCase("")) {
                            fragment.tv_tempdisclaimer.setVisibility(View.VISIBLE);
                            fragment.tv_tempdisclaimer.setText(subCategoryObject.getString("temp_disclaimer"));
                        } else {
                            fragment.tv_tempdisclaimer.setVisibility(View.GONE);
                        }
                        // Each of these getString calls throws if its key is missing, which ends
                        // parsing at this combination.
                        String mode = subCategoryObject.getString("mode");
                        String categoryid = subCategoryObject.getString("category_id");
                        String serviceid = subCategoryObject.getString("service_id");
                        String servicename = subCategoryObject.getString("service_name");
                        String servicebanner = subCategoryObject.getString("service_name");
                        JSONArray shArray = subCategoryObject.getJSONArray("sub_categories");
                        for (int j = 0; j < shArray.length(); j++) {
                            SubCategory subCategory = new SubCategory();
                            JSONObject jb = shArray.getJSONObject(j);
                            subCategory.id = jb.getString("id");
                            subCategory.name = jb.getString("name");
                            // The subcategory with sort_order 1 becomes the selected index and
                            // gives the id and name. The first subcategory stands in until one
                            // has it.
                            if (jb.getInt("sort_order") == 1 || fragment.subCategories.isEmpty()) {
                                // The index is taken before the add, so it equals the position
                                // this subcategory is about to get. For example, with 2 entries
                                // already in the list the index is 2.
                                fragment.selectedSubCategory = fragment.subCategories.size();
                                fragment.subCategoryId = subCategory.id;
                                fragment.catName = subCategory.name;
                            }
                            fragment.subCategories.add(subCategory);
                        }
                    }
                    // The selected index is set before both refreshes, so the adapter sees the new
                    // selection when it redraws.
                    fragment.subCategoryAdapter.selectedIndex = fragment.selectedSubCategory;
                    // The runnable is posted to the current thread's Looper 100 ms ahead, so it
                    // runs after the states assignment and notifyDataSetChanged below.
                    new Handler().postDelayed(
                            new AdapterRefreshRunnable(fragment.subCategoryAdapter),
                            100);
                    // The adapter gets the same list object as fragment.subCategories, so later
                    // changes to either are seen by both.
                    fragment.subCategoryAdapter.states = fragment.subCategories;
                    fragment.subCategoryAdapter.notifyDataSetChanged();
                } else {
                    // If the search box has text, no items are fetched on this path.
                    if (fragment.tv_category_search.getText().toString().isEmpty()) {
                        fragment.recyclerCategoryPFS.setVisibility(View.GONE);
                        // The string "0" is parsed to 0 for fetchItems' subcategory argument two
                        // lines below.
                        fragment.subCategoryId = "0";

                        // pageNo goes back to 0 before page 1 is requested; ItemsResponseListener
                        // compares last_page against this field to set hasMore.
                        fragment.pageNo = 0;
                        LoadingHelper.show(fragment.context);
                        Log.d("mirela", "2");
                        fragment.fetchItems(1, Integer.parseInt(fragment.subCategoryId), Integer.parseInt(fragment.serviceId), Integer.parseInt(fragment.categoryId));
                    }
                }

            } else {
                // On a non-200 status the current subCategoryId is kept and parsed for the fetch,
                // unlike the empty-array branch, which resets it to "0".
                if (fragment.tv_category_search.getText().toString().isEmpty()) {
                    fragment.pageNo = 0;
                    LoadingHelper.show(fragment.context);
                    Log.d("mirela", "3");
                    fragment.fetchItems(1, Integer.parseInt(fragment.subCategoryId), Integer.parseInt(fragment.serviceId), Integer.parseInt(fragment.categoryId));
                }

            }
        } catch (JSONException e) {
            LoadingHelper.hide();
            e.printStackTrace();
        }

    }
}
