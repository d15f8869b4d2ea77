/*
 * Resets the apartment search on the location screen when the clear control is tapped: it hides
 * the soft keyboard, empties the search field, hides the no-data and close views, then empties the
 * activity's shared apartment list and refreshes the adapter over it.
 */
package app.location;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bririno.home.location.SelectLocationActivity;

public class ClearSearchClickListener implements View.OnClickListener {
    public final SelectLocationActivity activity;

    public ClearSearchClickListener(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // getCurrentFocus returns null when no view holds focus, and there is then no window token
        // to hide the keyboard from.
        if (activity.getCurrentFocus() != null) {
            ((InputMethodManager) activity.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        activity.searchItemEditText.setText("");
        activity.noDataLayout.setVisibility(View.GONE);
        activity.closeImage.setVisibility(View.GONE);
        activity.apartments.clear();
        if (activity.apartmentAdapter != null) {
            activity.apartmentAdapter.updateItems(activity.apartments);
        }
        if (activity.apartmentAdapter != null) {
            activity.apartmentAdapter.notifyDataSetChanged();
        }
    }
}
