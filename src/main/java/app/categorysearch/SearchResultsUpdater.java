/*
 * Posted through runOnUiThread by TrendingSearchResponseHandler once activity.popularSearches is
 * filled. It switches the screen to a three-column grid of popular searches, or to the no-data
 * layout when the list is empty. All views and lists are reached through the handler's activity.
 */
package app.categorysearch;

import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bririno.home.groceries.category_wise_search.CategoryWiseSearchActivity;

public class SearchResultsUpdater implements Runnable {
   public final TrendingSearchResponseHandler holder;

   public SearchResultsUpdater(TrendingSearchResponseHandler trendingSearchResponseHandler) {
      this.holder = trendingSearchResponseHandler;
   }

   @Override
   public void run() {
      try {
         if (this.holder.activity.popularSearches.size() > 0) {
            this.holder.activity.loadingLayout.setVisibility(View.GONE);
            this.holder.activity.searchRecyclerView.setVisibility(View.GONE);
            CategoryWiseSearchActivity.PopularSearchAdapter popularSearchAdapter = this.holder.activity.popularAdapter;
            if (popularSearchAdapter != null) {
               // The old adapter's selection is cleared before a new adapter over the current list
               // replaces it below.
               popularSearchAdapter.clearSelection();
            }
            this.holder.activity.popularRecyclerView.setVisibility(View.VISIBLE);
            this.holder.activity.popularTitle.setVisibility(View.VISIBLE);
            CategoryWiseSearchActivity categoryWiseSearchActivity = this.holder.activity;
            categoryWiseSearchActivity.popularAdapter = categoryWiseSearchActivity.new PopularSearchAdapter(categoryWiseSearchActivity.popularSearches);
            // Three spans, orientation 1 (vertical), not reversed.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.holder.activity.context, 3, 1, false);
            this.holder.activity.popularRecyclerView.setLayoutManager(gridLayoutManager);
            CategoryWiseSearchActivity searchActivity = this.holder.activity;
            searchActivity.popularRecyclerView.setAdapter(searchActivity.popularAdapter);
         } else {
            // An empty list shows the no-data layout, with the search list visible instead of the
            // grid.
            this.holder.activity.searchRecyclerView.setVisibility(View.VISIBLE);
            this.holder.activity.popularRecyclerView.setVisibility(View.GONE);
            this.holder.activity.popularTitle.setVisibility(View.GONE);
            this.holder.activity.noDataLayout.setVisibility(View.VISIBLE);
         }
      } catch (Exception exc) {
         // Any exception is printed and swallowed, leaving the views as far as they were set.
         exc.printStackTrace();
      }
   }
}
