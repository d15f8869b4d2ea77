/*
 * Shows a PickStoreCheckoutFragment's apartment search results, or a no-data message when there
 * are none. With results, it builds a new ApartmentAdapter, gives the list a vertical
 * LinearLayoutManager, and sets the adapter and its data. Otherwise it hides the list and puts the
 * given message in the no-data view.
 */
package app.grocery.network;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bririno.home.groceries.PickStoreCheckoutFragment;

public class StoreListUpdater implements Runnable {
    public StoreListUpdater(PickStoreCheckoutFragment.SearchResultHandler handler, String str) {
        outer = handler;
        message = str;
    }
    public final PickStoreCheckoutFragment.SearchResultHandler outer;
    public final String message;
    @Override
    public void run() {
        if (outer.fragment.apartments.size() > 0) {
            outer.fragment.searchResultsList.setVisibility(View.VISIBLE);
            outer.fragment.noDataLayout.setVisibility(View.GONE);
            // ApartmentAdapter is an inner class of the fragment, so it is created through the
            // fragment instance.
            outer.fragment.apartmentAdapter = outer.fragment. new ApartmentAdapter(outer.fragment.apartments);
            outer.fragment.getActivity();
            // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the items are not
            // laid out in reverse.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(outer.fragment.getActivity(), 1, false);
            outer.fragment.searchResultsList.setLayoutManager(mLayoutManager);
            outer.fragment.searchResultsList.setAdapter(outer.fragment.apartmentAdapter);
            outer.fragment.apartmentAdapter.setApartments(outer.fragment.apartments);

        } else {
            // In the empty branch the results list is hidden.
            outer.fragment.searchResultsList.setVisibility(View.GONE);
            outer.fragment.noDataLayout.setVisibility(View.VISIBLE);
            // message is shown only when there are no apartments.
            outer.fragment.noDataText.setText(message);
        }

    }
}
