package app.location;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bririno.home.location.SelectLocationActivity;

/**
 * Applies search results to the activity's views. The message is shown when there are no results.
 */
public class UpdateListRunnable implements Runnable {
    public final SelectLocationActivity.SearchCallback outer;
    public final String message;

    public UpdateListRunnable(SelectLocationActivity.SearchCallback callback, String message) {
        this.outer = callback;
        this.message = message;
    }

    @Override
    public void run() {
        // With no results, the no-data layout shows the message and the recycler is left as it
        // was.
        if (outer.outer.apartments.size() <= 0) {
            outer.outer.noDataLayout.setVisibility(View.VISIBLE);
            outer.outer.noDataText.setText(this.message);
            return;
        }
        outer.outer.searchResultsRecycler.setVisibility(View.VISIBLE);
        outer.outer.noDataLayout.setVisibility(View.GONE);
        // A new adapter and layout manager are created on every run, so any earlier adapter is
        // replaced.
        outer.outer.apartmentAdapter = outer.outer.new ApartmentAdapter(outer.outer.apartments);
        Context context = outer.outer.context;
        LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);
        outer.outer.searchResultsRecycler.setLayoutManager(layoutManager);
        outer.outer.searchResultsRecycler.setAdapter(outer.outer.apartmentAdapter);
        outer.outer.apartmentAdapter.updateItems(outer.outer.apartments);
    }
}
