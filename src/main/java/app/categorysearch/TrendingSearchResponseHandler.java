/*
 * Turns a trending-searches JSON string into TrendingSearch items that carry only a name, sets the
 * heading text and, on status 200, hands display to SearchResultsUpdater. Other outcomes switch
 * straight to the search list and the no-data layout.
 */
package app.categorysearch;

import android.view.View;
import com.bririno.home.groceries.category_wise_search.CategoryWiseSearchActivity;

import app.model.TrendingSearch;
import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses trending searches into activity.popularSearches. Only a 200 status shows them, and that goes
 * through runOnUiThread.
 */
public class TrendingSearchResponseHandler implements Response.Listener {

   public final CategoryWiseSearchActivity activity;

   public TrendingSearchResponseHandler(CategoryWiseSearchActivity categoryWiseSearchActivity) {
      this.activity = categoryWiseSearchActivity;
   }

   @Override
   public void onResponse(Object obj) {
      String response = (String) obj;
      try {
         JSONObject jsonObject = new JSONObject(response);
         // status, heading_text and status_code are all required; a missing key throws before any
         // view changes.
         String status = jsonObject.getString("status");
         String headingText = jsonObject.getString("heading_text");
         int statusCode = jsonObject.getInt("status_code");
         // The heading and the new list are set before the status is checked, so even a non-200
         // reply replaces popularSearches.
         this.activity.popularTitle.setText(headingText);
         this.activity.popularSearches = new ArrayList<>();
         JSONArray trendingSearches = jsonObject.getJSONArray("trending_searches");
         // Each entry needs a name; a missing one throws and leaves the new list partly filled.
         if (trendingSearches.length() > 0) {
            for (int index = 0; index < trendingSearches.length(); index++) {
               TrendingSearch trendingSearch = new TrendingSearch();
               trendingSearch.name = trendingSearches.getJSONObject(index).getString("name");
               this.activity.popularSearches.add(trendingSearch);
            }
         }
         if (statusCode == 200) {
            this.activity.runOnUiThread(new SearchResultsUpdater(this));
         } else if (status.equals("Error")) {
            this.activity.searchRecyclerView.setVisibility(View.VISIBLE);
            this.activity.popularRecyclerView.setVisibility(View.GONE);
            this.activity.popularTitle.setVisibility(View.GONE);
            this.activity.noDataLayout.setVisibility(View.VISIBLE);
         }
      } catch (JSONException e) {
         // A parse failure prints the message, then shows the no-data layout over the search list.
         System.out.println(new StringBuilder().append("aaaaaaa  catchaa  ").append(e.getMessage()).toString());
         e.printStackTrace();
         this.activity.searchRecyclerView.setVisibility(View.VISIBLE);
         this.activity.popularRecyclerView.setVisibility(View.GONE);
         this.activity.popularTitle.setVisibility(View.GONE);
         this.activity.noDataLayout.setVisibility(View.VISIBLE);
      }
   }
}
