/*
 * A click handler for one suggestion row. It moves the adapter's selection to this row, hides the
 * soft keyboard, redraws the old and new rows, and copies the suggestion's name into the search
 * box.
 */
package app.home;

import android.view.View;
import android.view.WindowManager;

import com.bririno.home.HomeActivity;

public class SuggestionClickListener implements View.OnClickListener {
    public final SearchFragment.SuggestionAdapter adapter;
    public final int position;

    public SuggestionClickListener(SearchFragment.SuggestionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SearchFragment.SuggestionAdapter adapter = this.adapter;
        // The old position is saved first so that the row losing the highlight can be redrawn
        // after the selection moves.
        int prevSelectedItem = adapter.selectedPosition;
        adapter.selectedPosition = this.position;
        HomeActivity homeActivity = (HomeActivity) adapter.fragment.context;
        homeActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Clicking the already selected row simply redraws that row twice.
        adapter.notifyItemChanged(prevSelectedItem);
        adapter.notifyItemChanged(this.position);

        String selectedSuggestion = adapter.items.get(this.position).name;
        adapter.fragment.searchEditText.setText(selectedSuggestion);
    }
}
