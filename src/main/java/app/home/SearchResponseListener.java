/*
 * Volley success callback that processes one page of a product search. It reads the JSON string,
 * sets paging state (loadedPage, hasMore) on the SearchFragment, adds new products to its item
 * list and switches the result, popular, no-data and loader views. The fragment's requestAllowed
 * flag decides whether a response is handled at all.
 */
package app.home;

import android.util.Log;
import android.view.View;

import java.io.PrintStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ProductItem;
import app.adapter.ProductAdapter;
import com.android.volley.Response;

/**
 * Handles one page of search results. Products are merged into fragment.items, and the
 * result, no-result and loader views are switched.
 */
public final class SearchResponseListener implements Response.Listener {
    public final SearchFragment searchFragment;

    @Override
    public final void onResponse(final Object response) {
        SearchFragment fragment = this.searchFragment;
        // The response must arrive as a String; any other type fails this cast.
        String result = (String) response;
        // Once a response is taken, requestAllowed stays false. It is set true again here only for
        // a non-200 status, so a success or a parse error blocks later responses until other code
        // sets it.
        if (fragment.requestAllowed) {
            fragment.requestAllowed = false;
            // Saved before firstLoad is cleared on the next lines, so the no-data decisions below
            // still see the original value.
            boolean wasFirstLoad = fragment.firstLoad;
            try {
                Log.d("mirelas search interim", "Response " + result);
                fragment.firstLoad = false;
                JSONObject jresponse = new JSONObject(result);
                // These values are discarded, yet their keys are required: a missing one throws
                // and the catch branch runs.
                jresponse.getString("status");
                jresponse.getString("message");
                int statusCode = jresponse.getInt("status_code");
                // loadedPage records the page being handled. It is reset to 0 on a first-page
                // failure or a parse error.
                fragment.loadedPage = fragment.pageNo;
                if (jresponse.has("last_page")) {
                    if (jresponse.getInt("last_page") == 1) {
                        // When last_page is 1, the list is emptied before this response's products
                        // are added, so a single-page result replaces what was shown.
                        fragment.items.clear();
                        fragment.loadedPage = fragment.pageNo;
                        fragment.hasMore = false;
                        fragment.loadingLayout.setVisibility(View.GONE);
                        ProductAdapter adapter = fragment.resultAdapter;
                        if (adapter != null) {
                            adapter.updateItems(fragment.items);
                        }
                    } else {
                        int lastPage = jresponse.getInt("last_page");
                        int currentPage = fragment.pageNo;
                        // Paging stops once currentPage reaches last_page. For example, last_page
                        // 3 and currentPage 3 give hasMore false, while currentPage 2 gives
                        // true.
                        if (lastPage <= currentPage) {
                            fragment.loadedPage = currentPage;
                            fragment.hasMore = false;
                        } else {
                            fragment.hasMore = true;
                        }
                    }
                }
                if (statusCode == 200) {
                    // A fresh copy of items, taken before the merge, is kept in pendingItems and
                    // is not affected by the additions below.
                    ArrayList<ProductItem> previous = new ArrayList<>();
                    fragment.pendingItems = previous;
                    previous.addAll(fragment.items);
                    JSONArray products = jresponse.getJSONArray("products");
                    if (products.length() > 0) {
                        for (int i = 0; i < products.length(); i++) {
                            ProductItem item = new ProductItem();
                            JSONObject jobj = products.getJSONObject(i);
                            item.name = jobj.getString("name");
                            item.image = jobj.getString("image");
                            // These two keys are read only to require them. A product lacking
                            // either aborts the page through JSONException, with the earlier
                            // products of this page already added.
                            jobj.getString("brand");
                            item.serviceId = jobj.getString("service_id");
                            item.sku = jobj.getString("sku");
                            item.categoryId = jobj.getString("category_id");
                            item.subCategoryId = jobj.getString("sub_category_id");
                            jobj.getString("sub_category_item_id");
                            item.displayName = jobj.getString("display_name");
                            item.searchText = jobj.getString("search_text");
                            // Deduplication relies on ProductItem.equals; an equal item already in
                            // the list is not added again.
                            if (!fragment.items.contains(item)) {
                                fragment.items.add(item);
                            }
                        }
                        Log.d("mirelas temppage ", "" + fragment.loadedPage);
                        // Example: page 3 of last_page 6 with eight new products leaves hasMore
                        // true, grows the list by up to eight items and makes the result list the
                        // only visible panel.
                        fragment.resultsList.setVisibility(View.VISIBLE);
                        fragment.loadingLayout.setVisibility(View.GONE);
                        fragment.popularList.setVisibility(View.GONE);
                        fragment.loadingLayout.setVisibility(View.GONE);
                        fragment.noDataLayout.setVisibility(View.GONE);
                        Log.d("mirelas ", "data set " + fragment.items.size() + " " + fragment.loadedPage);
                        fragment.resultAdapter.updateItems(fragment.items);
                    } else {
                        // With no products, only the first page of a fresh query shows the no-data
                        // view and empties the list. Later pages keep their results and just hide
                        // the loader.
                        fragment.loadingLayout.setVisibility(View.GONE);
                        if (fragment.pageNo <= 1 && wasFirstLoad) {
                            fragment.firstLoad = false;
                            fragment.noDataLayout.setVisibility(View.VISIBLE);
                            fragment.loadingLayout.setVisibility(View.GONE);
                            fragment.items.clear();
                            // The fragment now holds a new list object, and that new list is what
                            // the adapter receives.
                            fragment.items = new ArrayList<>();
                            if (fragment.resultAdapter != null) {
                                fragment.resultAdapter.updateItems(fragment.items);
                            }
                            fragment.resultsList.setVisibility(View.VISIBLE);
                            fragment.loadingLayout.setVisibility(View.GONE);
                            fragment.popularList.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A non-200 status allows the next response through. On page 1 or below the
                    // list is emptied and hidden; on later pages earlier results stay.
                    fragment.requestAllowed = true;
                    fragment.loadingLayout.setVisibility(View.GONE);
                    if (fragment.pageNo <= 1) {
                        fragment.loadedPage = 0;
                        fragment.items.clear();
                        ProductAdapter adapter = fragment.resultAdapter;
                        if (adapter != null) {
                            adapter.updateItems(fragment.items);
                        }
                        if (wasFirstLoad) {
                            fragment.firstLoad = false;
                            fragment.noDataLayout.setVisibility(View.VISIBLE);
                        }
                        fragment.resultsList.setVisibility(View.GONE);
                    }
                    fragment.loadingLayout.setVisibility(View.GONE);
                    fragment.popularList.setVisibility(View.GONE);
                }
                // Reaching the last page hides the loader again, whichever status branch ran.
                if (jresponse.has("last_page") && fragment.pageNo == jresponse.getInt("last_page")) {
                    fragment.loadingLayout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                PrintStream out = System.out;
                out.println(new StringBuilder().append("aaaaaaa  catchaa  ").append(e).toString());
                // After a parse error the no-data view is shown only for a first load. loadedPage
                // resets to 0, and the result list stays visible with popular searches hidden.
                if (wasFirstLoad) {
                    fragment.firstLoad = false;
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                }
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.loadedPage = 0;
                fragment.resultsList.setVisibility(View.VISIBLE);
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.popularList.setVisibility(View.GONE);
            }
        }
    }

    public SearchResponseListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }
}
