/*
 * Shows apartment search results on the select-location screen. If the shared list is empty, it
 * hides the recycler and puts the given message in the no-data text. Otherwise it builds a new
 * ApartmentAdapter over that list, attaches it with a vertical layout manager and shows the
 * recycler.
 */
package app.location;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bririno.home.location.SelectLocationActivity;

public class UpdateListRunnable implements Runnable {
    public final SelectLocationActivity outer;
    public final String message;

    public UpdateListRunnable(SelectLocationActivity activity, String message) {
        this.outer = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // With no results, the no-data layout shows the message and the recycler is hidden.
        if (outer.apartments.size() <= 0) {
            outer.searchResultsRecycler.setVisibility(View.GONE);
            outer.noDataLayout.setVisibility(View.VISIBLE);
            outer.noDataText.setText(this.message);
            return;
        }
        outer.searchResultsRecycler.setVisibility(View.VISIBLE);
        outer.noDataLayout.setVisibility(View.GONE);
        // Each run replaces the activity's adapter field, so code that reads apartmentAdapter
        // afterwards gets this adapter.
        outer.apartmentAdapter = outer.new ApartmentAdapter(outer.apartments);
        Context context = outer.context;
        // 1 is LinearLayoutManager.VERTICAL, and false keeps the items in normal, unreversed
        // order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
        outer.searchResultsRecycler.setLayoutManager(layoutManager);
        outer.searchResultsRecycler.setAdapter(outer.apartmentAdapter);
        outer.apartmentAdapter.updateItems(outer.apartments);
    }
}
