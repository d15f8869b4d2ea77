/*
 * Error listener for the trending-searches request: it prints the Volley error to standard output
 * and falls back to the search results list, hiding the popular grid and its title. Unlike the
 * parse-failure path, it leaves the no-data layout as it was.
 */
package app.categorysearch;

import android.view.View;
import com.bririno.home.groceries.category_wise_search.CategoryWiseSearchActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.PrintStream;

public class TrendingSearchErrorHandler implements Response.ErrorListener {
   public final CategoryWiseSearchActivity activity;

   public TrendingSearchErrorHandler(CategoryWiseSearchActivity categoryWiseSearchActivity) {
      this.activity = categoryWiseSearchActivity;
   }

   @Override
   public void onErrorResponse(VolleyError volleyError) {
      PrintStream out = System.out;
      out.println(new StringBuilder().append("aaaaaaa  catchaa  ").append(volleyError).toString());
      this.activity.searchRecyclerView.setVisibility(View.VISIBLE);
      this.activity.popularRecyclerView.setVisibility(View.GONE);
      this.activity.popularTitle.setVisibility(View.GONE);
   }
}
