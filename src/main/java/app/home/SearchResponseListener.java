package app.home;

import android.util.Log;
import android.view.View;

import java.io.PrintStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.item.ProductItem;
import app.product.ProductAdapter;
import com.android.volley.Response;

/**
 * Handles one page of search results. Products are merged into fragment.productList, and the
 * result, no-result and loader views are switched.
 */
public final class SearchResponseListener implements Response.Listener {
    public final SearchFragment searchFragment;

    @Override
    public final void onResponse(final Object response) {
        SearchFragment fragment = this.searchFragment;
        String result = (String) response;
        // Only one response is processed until requestAllowed is set back to true. This method
        // resets it only on a non-200 status, and it stays false after a 200 or a parse error.
        if (fragment.requestAllowed) {
            fragment.requestAllowed = false;
            try {
                Log.d("mirelas search interim", "Response " + result);
                fragment.showNoResult = false;
                JSONObject jresponse = new JSONObject(result);
                // status and message are read only so that a missing key throws into the catch.
                jresponse.getString("status");
                jresponse.getString("message");
                int statusCode = jresponse.getInt("status_code");
                // tempPage records the page being handled. It is reset to 0 on a first-page
                // failure or a parse error.
                fragment.tempPage = fragment.currentPage;
                if (jresponse.has("last_page")) {
                    // With last_page 1 the list is cleared first, so it ends up holding only this
                    // response's products.
                    if (jresponse.getInt("last_page") == 1) {
                        fragment.productList.clear();
                        fragment.tempPage = fragment.currentPage;
                        fragment.isLastPage = true;
                        fragment.loadMoreProgress.setVisibility(View.GONE);
                        ProductAdapter adapter = fragment.productAdapter;
                        if (adapter != null) {
                            adapter.updateList(fragment.productList);
                        }
                    } else {
                        int lastPage = jresponse.getInt("last_page");
                        int currentPage = fragment.currentPage;
                        // Paging stops once currentPage reaches last_page. For example, last_page
                        // 3 and currentPage 3 give isLastPage true, while currentPage 2 gives
                        // false.
                        if (lastPage <= currentPage) {
                            fragment.tempPage = currentPage;
                            fragment.isLastPage = true;
                        } else {
                            fragment.isLastPage = false;
                        }
                    }
                }
                if (statusCode == 200) {
                    // Snapshot of the list before this page is merged in.
                    ArrayList<ProductItem> previous = new ArrayList<>();
                    fragment.previousProductList = previous;
                    previous.addAll(fragment.productList);
                    JSONArray products = jresponse.getJSONArray("products");
                    if (products.length() > 0) {
                        for (int i = 0; i < products.length(); i++) {
                            ProductItem item = new ProductItem();
                            JSONObject jobj = products.getJSONObject(i);
                            item.name = jobj.getString("name");
                            item.image = jobj.getString("image");
                            // brand and sub_category_item_id are read only to require them. A
                            // product missing any required key aborts the rest of the page, and
                            // items added before it stay in the list.
                            jobj.getString("brand");
                            item.serviceId = jobj.getString("service_id");
                            item.sku = jobj.getString("sku");
                            item.categoryId = jobj.getString("category_id");
                            item.subCategoryId = jobj.getString("sub_category_id");
                            jobj.getString("sub_category_item_id");
                            item.displayName = jobj.getString("display_name");
                            item.searchText = jobj.getString("search_text");
                            // Duplicates, as judged by ProductItem.equals, are not added again
                            // across pages.
                            if (!fragment.productList.contains(item)) {
                                fragment.productList.add(item);
                            }
                        }
                        Log.d("mirelas temppage ", "" + fragment.tempPage);
                        fragment.resultView.setVisibility(View.VISIBLE);
                        fragment.loaderView.setVisibility(View.GONE);
                        fragment.placeholderView.setVisibility(View.GONE);
                        fragment.loadMoreProgress.setVisibility(View.GONE);
                        fragment.noResultView.setVisibility(View.GONE);
                        Log.d("mirelas ", "data set " + fragment.productList.size() + " " + fragment.tempPage);
                        fragment.productAdapter.updateList(fragment.productList);
                    } else {
                        fragment.loadMoreProgress.setVisibility(View.GONE);
                        if (fragment.currentPage <= 1 && fragment.showNoResult) {
                            fragment.showNoResult = false;
                            fragment.noResultView.setVisibility(View.VISIBLE);
                            fragment.loadMoreProgress.setVisibility(View.GONE);
                            fragment.productList.clear();
                            fragment.productList = new ArrayList<>();
                            fragment.resultView.setVisibility(View.VISIBLE);
                            fragment.loaderView.setVisibility(View.GONE);
                            fragment.placeholderView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A non-200 status reopens requestAllowed so a later response is processed.
                    fragment.requestAllowed = true;
                    fragment.loadMoreProgress.setVisibility(View.GONE);
                    // A failure on the first page empties the list and hides the result view. On
                    // later pages, items already loaded stay.
                    if (fragment.currentPage <= 1) {
                        fragment.tempPage = 0;
                        fragment.productList.clear();
                        ProductAdapter adapter = fragment.productAdapter;
                        if (adapter != null) {
                            adapter.updateList(fragment.productList);
                        }
                        if (fragment.showNoResult) {
                            fragment.showNoResult = false;
                            fragment.noResultView.setVisibility(View.VISIBLE);
                        }
                        fragment.resultView.setVisibility(View.GONE);
                    }
                    fragment.loaderView.setVisibility(View.GONE);
                    fragment.placeholderView.setVisibility(View.GONE);
                }
                // Hides the load-more spinner once the current page equals last_page.
                if (jresponse.has("last_page") && fragment.currentPage == jresponse.getInt("last_page")) {
                    fragment.loadMoreProgress.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // A parse failure leaves requestAllowed false, so later responses are ignored
                // until something else resets it.
                e.printStackTrace();
                PrintStream out = System.out;
                d.c.b.a.a.m0(e, d.c.b.a.a.B("aaaaaaa  catchaa  "), out);
                if (fragment.showNoResult) {
                    fragment.showNoResult = false;
                    fragment.noResultView.setVisibility(View.VISIBLE);
                }
                fragment.loadMoreProgress.setVisibility(View.GONE);
                fragment.tempPage = 0;
                fragment.resultView.setVisibility(View.VISIBLE);
                fragment.loaderView.setVisibility(View.GONE);
                fragment.placeholderView.setVisibility(View.GONE);
            }
        }
    }

    public SearchResponseListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }
}
