/*
 * Volley success callback for a paginated product search. It parses the JSON string, updates the
 * fragment's paging state (loadedPage, hasMore), merges products into the fragment's shared item
 * list, and toggles the result, popular, no-data and loader views. All state lives on the
 * SearchFragment, and handling proceeds only while its requestAllowed flag is true.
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
 * Handles one page of search results. It merges products into fragment.items and switches
 * the result, no-result and loader views.
 */
public final class SearchPageResponseListener implements Response.Listener {
    public final SearchFragment searchFragment;

    @Override
    public final void onResponse(final Object response) {
        SearchFragment fragment = this.searchFragment;
        // The request must deliver its body as a String; any other response type fails this cast.
        String result = (String) response;
        // Only one response is processed until requestAllowed is true again. It is reset here only
        // on a non-200 status, and by SearchFragment when a new query is typed.
        if (fragment.requestAllowed) {
            fragment.requestAllowed = false;
            // Captured before firstLoad is cleared below, so later branches still know whether
            // this was the first response for the query.
            boolean wasFirstLoad = fragment.firstLoad;
            try {
                Log.d("mirelas search interim", "Response " + result);
                fragment.firstLoad = false;
                JSONObject jresponse = new JSONObject(result);
                // status and message are unused, but each must be present or getString throws and
                // the catch branch runs.
                jresponse.getString("status");
                jresponse.getString("message");
                int statusCode = jresponse.getInt("status_code");
                // loadedPage tracks the page being handled. It is set to 0 on a first-page failure
                // or a parse error.
                fragment.loadedPage = fragment.pageNo;
                if (jresponse.has("last_page")) {
                    if (jresponse.getInt("last_page") == 1) {
                        // A single-page result replaces the list instead of extending it: items
                        // are cleared here before this response's products are added, and hasMore
                        // becomes false.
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
                        // For example, last_page 4 and currentPage 4 stop paging, while
                        // currentPage 3 keeps hasMore true.
                        if (lastPage <= currentPage) {
                            fragment.loadedPage = currentPage;
                            fragment.hasMore = false;
                        } else {
                            fragment.hasMore = true;
                        }
                    }
                }
                if (statusCode == 200) {
                    // pendingItems gets a separate copy of the list as it stood before this page
                    // is merged, so the merge below does not change it.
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
                            // brand and sub_category_item_id are read only to require them. A
                            // product missing either key throws, and products of this page parsed
                            // before it stay in items.
                            jobj.getString("brand");
                            item.serviceId = jobj.getString("service_id");
                            item.sku = jobj.getString("sku");
                            item.categoryId = jobj.getString("category_id");
                            item.subCategoryId = jobj.getString("sub_category_id");
                            jobj.getString("sub_category_item_id");
                            item.displayName = jobj.getString("display_name");
                            item.searchText = jobj.getString("search_text");
                            // contains uses ProductItem.equals, so a product equal to one already
                            // listed is skipped.
                            if (!fragment.items.contains(item)) {
                                fragment.items.add(item);
                            }
                        }
                        Log.d("mirelas temppage ", "" + fragment.loadedPage);
                        // Example: page 2 with last_page 5 and ten new products leaves hasMore
                        // true, appends the ten items, shows the result list and hides the
                        // popular, loader and no-data views.
                        fragment.resultsList.setVisibility(View.VISIBLE);
                        fragment.loadingLayout.setVisibility(View.GONE);
                        fragment.popularList.setVisibility(View.GONE);
                        fragment.loadingLayout.setVisibility(View.GONE);
                        fragment.noDataLayout.setVisibility(View.GONE);
                        Log.d("mirelas ", "data set " + fragment.items.size() + " " + fragment.loadedPage);
                        fragment.resultAdapter.updateItems(fragment.items);
                    } else {
                        // For an empty products array, the first page of a fresh query empties the
                        // list and shows the no-data view. A later page only hides the loader and
                        // keeps earlier results.
                        fragment.loadingLayout.setVisibility(View.GONE);
                        if (fragment.pageNo <= 1 && wasFirstLoad) {
                            fragment.firstLoad = false;
                            fragment.noDataLayout.setVisibility(View.VISIBLE);
                            fragment.loadingLayout.setVisibility(View.GONE);
                            fragment.items.clear();
                            // After this line, items is a new list object, and the adapter is
                            // handed that new list.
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
                    // On a non-200 status the flag is reopened so that the next response is
                    // handled. On the first page the list is emptied and the result list hidden; a
                    // failure on a later page keeps what is shown.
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
                // When the current page equals last_page, the loader is hidden again, whatever the
                // status was.
                if (jresponse.has("last_page") && fragment.pageNo == jresponse.getInt("last_page")) {
                    fragment.loadingLayout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                PrintStream out = System.out;
                out.println(new StringBuilder().append("aaaaaaa  catchaa  ").append(e).toString());
                // After a parse error the no-data view appears only for the first response.
                // loadedPage returns to 0, and the result list stays visible with popular searches
                // hidden.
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

    public SearchPageResponseListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }
}
