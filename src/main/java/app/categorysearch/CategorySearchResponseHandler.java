/*
 * Parses one page of product search results from a JSON string, merges new items into
 * activity.searchResults and pushes that list to the activity's ProductAdapter. The activity's
 * hasMore flag gates entry: it is cleared on arrival and set back here only on a non-200 status.
 * previousPage, loading and cachedResults record paging state on the activity. last_page decides
 * whether the list is replaced or extended and what loading becomes, while status_code chooses
 * between showing results and the no-data layout. A malformed body ends in the catch block, which
 * shows the no-data layout.
 */
package app.categorysearch;

import android.util.Log;
import android.view.View;

import com.bririno.home.groceries.category_wise_search.CategoryWiseSearchActivity;

import app.adapter.ProductAdapter;
import app.model.ProductItem;
import com.android.volley.Response;

import java.io.PrintStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one page of category search results. It writes straight into the activity's fields and
 * switches between the results, popular searches, loading and no-data layouts.
 */
public final class CategorySearchResponseHandler implements Response.Listener {
   /**
    * All state lives on this activity; the handler only reads and writes its fields and views.
    */
   public final CategoryWiseSearchActivity activity;

   @Override
   public final void onResponse(Object obj) {
      CategoryWiseSearchActivity categoryWiseSearchActivity = this.activity;
      String response = (String) obj;
      // A response that arrives while hasMore is false is ignored entirely, views included.
      if (categoryWiseSearchActivity.hasMore) {
         categoryWiseSearchActivity.hasMore = false;
         try {
            JSONObject jsonObject = new JSONObject(response);
            // status and message are read only so that a missing key throws into the catch block.
            jsonObject.getString("status");
            jsonObject.getString("message");
            int statusCode = jsonObject.getInt("status_code");
            // previousPage takes pageNo here and is reset to 0 only on a non-200 first page or a
            // parse failure.
            categoryWiseSearchActivity.previousPage = categoryWiseSearchActivity.pageNo;
            // Without last_page, loading keeps its previous value.
            if (jsonObject.has("last_page")) {
               // A single-page result replaces rather than extends: the list is cleared here,
               // before this page's products are added below.
               if (jsonObject.getInt("last_page") == 1) {
                  categoryWiseSearchActivity.searchResults.clear();
                  categoryWiseSearchActivity.previousPage = categoryWiseSearchActivity.pageNo;
                  categoryWiseSearchActivity.loading = true;
                  categoryWiseSearchActivity.loadingLayout.setVisibility(View.GONE);
                  ProductAdapter productAdapter = categoryWiseSearchActivity.adapter;
                  if (productAdapter != null) {
                     productAdapter.updateItems(categoryWiseSearchActivity.searchResults);
                  }
               } else {
                  int lastPage = jsonObject.getInt("last_page");
                  int pageNo = categoryWiseSearchActivity.pageNo;
                  // For example last_page 3 with pageNo 3 sets loading true; pageNo 2 sets it
                  // false, since pages remain.
                  if (lastPage <= pageNo) {
                     categoryWiseSearchActivity.previousPage = pageNo;
                     categoryWiseSearchActivity.loading = true;
                  } else {
                     categoryWiseSearchActivity.loading = false;
                  }
               }
            }
            if (statusCode == 200) {
               // cachedResults is a fresh copy of the results as they stood before this page's
               // products are appended.
               ArrayList<ProductItem> cachedResults = new ArrayList<>();
               categoryWiseSearchActivity.cachedResults = cachedResults;
               cachedResults.addAll(categoryWiseSearchActivity.searchResults);
               JSONArray products = jsonObject.getJSONArray("products");
               if (products.length() > 0) {
                  for (int index = 0; index < products.length(); index++) {
                     ProductItem productItem = new ProductItem();
                     JSONObject product = products.getJSONObject(index);
                     productItem.name = product.getString("name");
                     productItem.image = product.getString("image");
                     // brand and sub_category_item_id are required but not stored; a missing key
                     // throws.
                     product.getString("brand");
                     productItem.serviceId = product.getString("service_id");
                     productItem.sku = product.getString("sku");
                     productItem.categoryId = product.getString("category_id");
                     productItem.subCategoryId = product.getString("sub_category_id");
                     product.getString("sub_category_item_id");
                     productItem.displayName = product.getString("display_name");
                     productItem.searchText = product.getString("search_text");
                     // The duplicate check uses ProductItem.equals, so a freshly built item only
                     // matches an existing one if equals compares fields.
                     if (!categoryWiseSearchActivity.searchResults.contains(productItem)) {
                        categoryWiseSearchActivity.searchResults.add(productItem);
                     }
                  }
                  Log.d("testers temppage ", "" + categoryWiseSearchActivity.previousPage);
                  categoryWiseSearchActivity.searchRecyclerView.setVisibility(View.VISIBLE);
                  categoryWiseSearchActivity.popularRecyclerView.setVisibility(View.GONE);
                  categoryWiseSearchActivity.popularTitle.setVisibility(View.GONE);
                  categoryWiseSearchActivity.loadingLayout.setVisibility(View.GONE);
                  categoryWiseSearchActivity.noDataLayout.setVisibility(View.GONE);
                  Log.d("testers ", "data set " + categoryWiseSearchActivity.searchResults.size() + " " + categoryWiseSearchActivity.previousPage);
                  categoryWiseSearchActivity.adapter.updateItems(categoryWiseSearchActivity.searchResults);
               } else {
                  categoryWiseSearchActivity.loadingLayout.setVisibility(View.GONE);
                  // An empty page after the first leaves the shown list untouched; only the first
                  // page switches to the no-data layout.
                  if (categoryWiseSearchActivity.pageNo <= 1) {
                     categoryWiseSearchActivity.noDataLayout.setVisibility(View.VISIBLE);
                     categoryWiseSearchActivity.loadingLayout.setVisibility(View.GONE);
                     categoryWiseSearchActivity.searchResults.clear();
                     // The adapter is then given this new empty list, which also becomes the
                     // activity's searchResults.
                     categoryWiseSearchActivity.searchResults = new ArrayList<>();
                     if (categoryWiseSearchActivity.adapter != null) {
                        categoryWiseSearchActivity.adapter.updateItems(categoryWiseSearchActivity.searchResults);
                     }
                     categoryWiseSearchActivity.searchRecyclerView.setVisibility(View.VISIBLE);
                     categoryWiseSearchActivity.popularRecyclerView.setVisibility(View.GONE);
                     categoryWiseSearchActivity.popularTitle.setVisibility(View.GONE);
                  }
               }
            } else {
               // A non-200 status re-opens the gate so a later response is processed.
               categoryWiseSearchActivity.hasMore = true;
               categoryWiseSearchActivity.loadingLayout.setVisibility(View.GONE);
               // On the first page the results are cleared and the no-data layout replaces the
               // list; on later pages the shown items stay.
               if (categoryWiseSearchActivity.pageNo <= 1) {
                  categoryWiseSearchActivity.previousPage = 0;
                  categoryWiseSearchActivity.searchResults.clear();
                  ProductAdapter productAdapter = categoryWiseSearchActivity.adapter;
                  if (productAdapter != null) {
                     productAdapter.updateItems(categoryWiseSearchActivity.searchResults);
                  }
                  categoryWiseSearchActivity.noDataLayout.setVisibility(View.VISIBLE);
                  categoryWiseSearchActivity.searchRecyclerView.setVisibility(View.GONE);
               }
               categoryWiseSearchActivity.popularRecyclerView.setVisibility(View.GONE);
               categoryWiseSearchActivity.popularTitle.setVisibility(View.GONE);
            }
            // Hides the loading footer once the requested page equals last_page.
            if (jsonObject.has("last_page") && categoryWiseSearchActivity.pageNo == jsonObject.getInt("last_page")) {
               categoryWiseSearchActivity.loadingLayout.setVisibility(View.GONE);
            }
         } catch (JSONException e) {
            // A parse failure shows the no-data layout but leaves searchResults as they were, and
            // hasMore stays false.
            e.printStackTrace();
            PrintStream out = System.out;
            out.println(new StringBuilder().append("aaaaaaa  catchaa  ").append(e).toString());
            categoryWiseSearchActivity.noDataLayout.setVisibility(View.VISIBLE);
            categoryWiseSearchActivity.loadingLayout.setVisibility(View.GONE);
            categoryWiseSearchActivity.previousPage = 0;
            categoryWiseSearchActivity.searchRecyclerView.setVisibility(View.VISIBLE);
            categoryWiseSearchActivity.popularRecyclerView.setVisibility(View.GONE);
            categoryWiseSearchActivity.popularTitle.setVisibility(View.GONE);
         }
      }
   }

   public CategorySearchResponseHandler(CategoryWiseSearchActivity categoryWiseSearchActivity) {
      this.activity = categoryWiseSearchActivity;
   }
}
