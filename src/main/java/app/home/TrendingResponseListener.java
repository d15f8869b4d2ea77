/*
 * Parses the trending-search response string into the search fragment's popular items. The status,
 * heading_text, status_code and trending_searches keys are all required, and the heading is set
 * before the status is checked. A status_code of 200 hands the display to TrendingUpdateTask on
 * the UI thread. A status of "Error" or any exception shows the results list and hides the popular
 * views; on the first load only, it also reveals the no-data layout.
 */
package app.home;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.TrendingSearch;
import com.android.volley.Response;

public class TrendingResponseListener implements Response.Listener {
    public final SearchFragment fragment;

    public TrendingResponseListener(SearchFragment f) {
        this.fragment = f;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String)obj;
        try {
            JSONObject jObj = new JSONObject(response);
            String status = jObj.getString("status");
            String heading = jObj.getString("heading_text");
            int status_code = jObj.getInt("status_code");

            fragment.popularTitle.setText(heading);

            // popularItems is rebuilt for every response, and each entry carries only the name
            // field.
            fragment.popularItems = new ArrayList<>();
            JSONArray trendingSearchesApiData = jObj.getJSONArray("trending_searches");
            if(trendingSearchesApiData.length() > 0) {
                for (int j = 0; j < trendingSearchesApiData.length(); j++) {
                    JSONObject songDtails = trendingSearchesApiData.getJSONObject(j);
                    TrendingSearch p = new TrendingSearch();
                    p.name = songDtails.getString("name");
                    fragment.popularItems.add(p);
                }
            }
            if(status_code == 200) {
                fragment.getActivity().runOnUiThread(new TrendingUpdateTask(this));
            } else if(status.equals("Error")){
                fragment.resultsList.setVisibility(View.VISIBLE);
                fragment.popularList.setVisibility(View.GONE);
                fragment.popularTitle.setVisibility(View.GONE);

                // firstLoad is cleared so the no-data layout appears only on the first failed
                // load.
                if(fragment.firstLoad) {
                    fragment.firstLoad = false;
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch(Exception e) {
            System.out.println("aaaaaaa  catchaa  " + e.getMessage());
            e.printStackTrace();
            fragment.resultsList.setVisibility(View.VISIBLE);
            fragment.popularList.setVisibility(View.GONE);
            fragment.popularTitle.setVisibility(View.GONE);

            if(fragment.firstLoad) {
                fragment.firstLoad = false;
                fragment.noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
