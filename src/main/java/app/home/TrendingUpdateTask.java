/*
 * Runnable posted on the UI thread after a successful trending response. With at least one popular
 * item it hides the loading and results views, clears the old adapter's selection, and shows the
 * popular list with a new SuggestionAdapter in a three-column vertical grid. With no items it
 * shows the results list and, on the first load only, the no-data layout. Any exception is printed
 * and leaves the views as they were at that point.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TrendingUpdateTask implements Runnable {
    public final TrendingResponseListener owner;

    public TrendingUpdateTask(TrendingResponseListener m) {
        owner = m;
    }
                @Override
                public void run() {
                    try {
                        if(owner.fragment.popularItems.size() > 0){
                            owner.fragment.loadingLayout.setVisibility(View.GONE);
                            owner.fragment.resultsList.setVisibility(View.GONE);
                            // The selection is cleared on the previous adapter just before it is
                            // replaced by a new one built from popularItems.
                            if(owner.fragment.suggestionAdapter != null)
                                owner.fragment.suggestionAdapter.clearSelection();
                            owner.fragment.popularList.setVisibility(View.VISIBLE);
                            owner.fragment.popularTitle.setVisibility(View.VISIBLE);
                            // SuggestionAdapter is an inner class of the fragment, so it is
                            // created through the fragment instance.
                            owner.fragment.suggestionAdapter = owner.fragment.new SuggestionAdapter(owner.fragment.popularItems);
                            GridLayoutManager gridlayoutManager = new GridLayoutManager(owner.fragment.context, 3, RecyclerView.VERTICAL, false);
                            owner.fragment.popularList.setLayoutManager(gridlayoutManager);
                            owner.fragment.popularList.setAdapter(owner.fragment.suggestionAdapter);
                        } else { // If no results found
                            owner.fragment.resultsList.setVisibility(View.VISIBLE);
                            owner.fragment.popularList.setVisibility(View.GONE);
                            owner.fragment.popularTitle.setVisibility(View.GONE);

                            if(owner.fragment.firstLoad) {
                                owner.fragment.firstLoad = false;
                                owner.fragment.noDataLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
