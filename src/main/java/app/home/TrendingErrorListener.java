/*
 * Volley error handler for the trending-search request: it prints the message, shows the results
 * list and hides the popular list and its title.
 */
package app.home;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TrendingErrorListener implements Response.ErrorListener {
    public final SearchFragment fragment;

    public TrendingErrorListener(SearchFragment f) {
        this.fragment = f;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("aaaaaaa  catchaa  " + error.getMessage());
        fragment.resultsList.setVisibility(View.VISIBLE);
        fragment.popularList.setVisibility(View.GONE);
        fragment.popularTitle.setVisibility(View.GONE);
    }
}
