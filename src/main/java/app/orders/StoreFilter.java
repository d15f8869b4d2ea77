/*
 * Narrows StoreListAdapter's full stores list to entries whose name contains the query, ignoring
 * case. The result is published as the adapter's filteredStores, and the adapter is refreshed. An
 * empty query returns the full list itself, so filteredStores then becomes the same list as
 * stores. For example, "mart" keeps "SuperMart" and drops "Bakery".
 */
package app.orders;

import android.widget.Filter;

import java.util.ArrayList;

import app.model.StoreEntry;

public class StoreFilter extends Filter {
    final StoreListAdapter adapter;

    public StoreFilter(StoreListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null constraint throws NullPointerException here, and a store with a null name throws
        // in the loop below.
        String charString = constraint.toString();
        FilterResults filterResults = new FilterResults();
        if (charString.isEmpty()) {
            filterResults.values = adapter.stores;
        } else {
            ArrayList<StoreEntry> filteredList = new ArrayList<>();
            for (StoreEntry storesList : adapter.stores) {
                if (storesList.name.toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(storesList);
                }
            }

            filterResults.values = filteredList;
        }

        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Replaces the list that the count, ids and binds read. The cast relies on
        // performFiltering always storing an ArrayList of StoreEntry.
        adapter.filteredStores = (ArrayList<StoreEntry>) results.values;
        if (adapter.filteredStores.size() == 0) {
            if(adapter.listType==1) {

            }
        } else {
            if(adapter.listType==1) {

            }
        }
        adapter.notifyDataSetChanged();
    }
}
